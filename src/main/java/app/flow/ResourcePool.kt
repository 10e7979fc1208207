/*
 * Hands out reusable slots from a growable array under the pool's monitor and counts how many are
 * allocated. acquire scans round-robin from nextIndex for a slot that accepts allocation, and
 * release frees the slot and resumes the continuations it returns. Once flow has been read, each
 * change of the count is also sent to the shared count object as a +1 or -1 delta, outside the
 * lock.
 */
package app.flow

import kotlinx.coroutines.flow.r_2

// Pool of slots handed out to collectors; [flow] publishes how many slots are allocated.
abstract class ResourcePool {
    private var slots: Array<Slot?>? = null
    private var allocatedCount = 0
    private var nextIndex = 0

    private var sharedFlow: CollectorCountFlow? = null
    val flow: r_2
        get() = synchronized(this) {
            // The count object starts from the current count, so acquire and release only have to
            // send deltas.
            sharedFlow ?: CollectorCountFlow(allocatedCount).also { sharedFlow = it }
        }

    protected fun acquire(): Slot {
        val (result, parkedSignal) = synchronized(this) {
            var slots = slots
            if (slots == null) {
                slots = createSlots(2)
                this.slots = slots
            } else if (allocatedCount >= slots.size) {
                // With two slots held, the third acquire doubles the array to four, and the scan
                // from index 0 reaches the new slot at 2.
                slots = slots.copyOf(slots.size * 2)
                this.slots = slots
            }

            // Try to allocate a specific slot.
            var index = this.nextIndex
            val result = run {
                var slot: Slot
                while (true) {
                    slot = slots[index] ?: createSlot().also { created -> slots[index] = created }

                    // Increment for next iteration of nextIndex.
                    index += 1
                    if (index >= slots.size) {
                        index = 0
                    }

                    if (slot.allocate(this)) {
                        break
                    }
                }

                nextIndex = index
                ++allocatedCount
                slot
            }

            Pair(first = result, second = sharedFlow)
        }

        parkedSignal?.increment(1)

        return result
    }

    protected fun release(slot: Slot) {
        val (parkedSignal, continuations) = synchronized(this) {
            --allocatedCount
            val sharedFlow = sharedFlow

            if (allocatedCount == 0) {
                // Pool has been emptied, reset next index.
                nextIndex = 0
            }

            Pair(first = sharedFlow, second = slot.free(this))
        }

        // These are resumed after the synchronized block ends, so resuming them does not happen
        // inside this pool's lock.
        continuations.forEach { continuation ->
            continuation?.resumeWith(Result.success(Unit))
        }

        parkedSignal?.increment(-1)
    }

    protected abstract fun createSlots(size: Int): Array<Slot?>
    protected abstract fun createSlot(): Slot

    // Accessors for subclasses.
    protected fun getAllocatedCount(): Int = allocatedCount
    protected fun getSlots(): Array<Slot?>? = slots
}
