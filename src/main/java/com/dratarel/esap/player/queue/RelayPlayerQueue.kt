/*
 * Keeps the queue in memory in a BehaviorRelay and applies each mutation by reading the current
 * state, building a new item list and index, and accepting a copy back into the relay. Items are
 * addressed by itemId rather than by position, and new ids come from a counter that is recomputed
 * from every emitted state. Most mutations keep the same item selected by remembering its id and
 * looking it up again in the new list.
 */
package com.dratarel.esap.player.queue

import com.dratarel.esap.player.queue.PlayerQueue.Item
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class RelayPlayerQueue : PlayerQueueOperations {

    /**
     * Starts with EMPTY, and a relay cannot hold null, so the value!! reads below always find a
     * state.
     */
    private val queueStateRelay: BehaviorRelay<PlayerQueue.State> = BehaviorRelay.createDefault(
        PlayerQueue.State.EMPTY)
    /**
     * Subscribers get the latest state at once, followed by every later accept.
     */
    override val stateObservable: Observable<PlayerQueue.State> = queueStateRelay

    private var lastItemId: Int = 0

    init {
        lastItemId = computeLastItemId()
        // Every emitted state resets the id counter to the largest itemId, or to 0 when the
        // queue is empty or the ids are null; with ids [5, 2, 9] the next inserted item gets 10.
        stateObservable.subscribe(Consumer {
            lastItemId = computeLastItemId()
        })
    }

    /**
     * Pre-increment returns the new value, so if lastItemId is 9 the next id is 10.
     */
    private fun nextItemId() = ++lastItemId

    private fun computeLastItemId() =
        queueStateRelay.value!!.items.map { it.itemId ?: 0 }.fold(0) { acc, id -> maxOf(acc, id) }

    override fun replaceItems(items: List<Item>) {
        // The itemId of the item currently selected, or null when nothing is selected.
        val currentItemId = queueStateRelay.value?.index?.let { queueStateRelay.value!!.items[it].itemId }
        // If that id is found in the new list, the index follows it; a missing id (-1) or no
        // current item falls back to position 0.
        val newCurrentItemIndex = currentItemId?.let { prevItemId ->
            items.indexOfFirst {
                it.itemId == prevItemId
            }
        } ?: 0
        queueStateRelay.accept(
            queueStateRelay.value!!.copy(
                items = items,
                index = if (newCurrentItemIndex >= 0) newCurrentItemIndex else 0
            )
        )
    }

    override fun clear() {
        queueStateRelay.accept(PlayerQueue.State.EMPTY)
    }

    override fun selectItem(itemIndex: Int) {
        // itemIndex is matched against itemId, not a position; an unknown id leaves the state
        // unchanged.
        val position = queueStateRelay.value!!.items.indexOfFirst { it.itemId == itemIndex }

        if (position >= 0) {
            queueStateRelay.accept(queueStateRelay.value!!.copy(index = position))
        }
    }

    override fun updateState(state: PlayerQueue.State) {
        queueStateRelay.accept(state)
    }

    override fun insertItems(items: List<Item>, index: Int?) {
        if (items.isEmpty()) {
            return
        }

        // Each item's copy() gets a fresh id, so inserting two items after ids [5, 2, 9] assigns
        // 10 and 11.
        val newItems = items.map { it.copy().also { item -> item.itemId = nextItemId() } }
        val currentItems = queueStateRelay.value!!.items.toMutableList()
        // index names the itemId to insert before; a null or unknown id appends to the end.
        val insertIndex = index?.let { currentItems.indexOfFirst { it.itemId == index } } ?: -1
        if (insertIndex >= 0) {
            currentItems.addAll(insertIndex, newItems)
        } else {
            currentItems.addAll(newItems)
        }
        // The current index shifts only when the insert lands at or before it: current 2 with
        // three items inserted at position 1 becomes 5. A null current index becomes 0.
        val newCurrentIndex = queueStateRelay.value!!.index?.let { if (insertIndex in 0..it) it + newItems.size else it } ?: 0
        queueStateRelay.accept(
            queueStateRelay.value!!.copy(
                items = currentItems,
                index = newCurrentIndex
            )
        )
    }

    override fun removeItems(itemIds: List<Int>) {
        val currentItemIndex = queueStateRelay.value!!.index
        val currentItems = queueStateRelay.value!!.items.toMutableList()
        // Records the current item's id before removal so the selection can follow it.
        val currentItemId = if (currentItemIndex != null && currentItems.size > currentItemIndex) {
            currentItems[currentItemIndex].itemId
        } else null
        for (itemId in itemIds) {
            // Removes only the first item with each id; ids that are not present are ignored.
            val currentItemIndex = currentItems.indexOfFirst { it.itemId == itemId }
            if (currentItemIndex >= 0) {
                currentItems.removeAt(currentItemIndex)
            }
        }
        val newCurrentIndex = when {
            currentItems.size > 0 -> 0
            else -> null
        }
        // With ids [1, 2, 3], current id 2, removing [2] leaves [1, 3]; id 2 is not found, so the
        // index falls back to 0, or to null if the list is now empty.
        val newCurrentItemIndex = when {
            currentItems.size > 0 && currentItemId != null -> currentItems.indexOfFirst {
                it.itemId == currentItemId
            }
            else -> newCurrentIndex
        }
        queueStateRelay.accept(
            queueStateRelay.value!!.copy(
                items = currentItems,
                index = if (newCurrentItemIndex != null && newCurrentItemIndex >= 0) newCurrentItemIndex else newCurrentIndex
            )
        )
    }

    override fun moveItems(itemIds: List<Int>, targetId: Int) {
        val currentIndex = queueStateRelay.value!!.index
        val currentItems = queueStateRelay.value!!.items

        // Moves nothing when nothing is selected, the queue is empty or the target id is absent.
        if (currentIndex == null || currentItems.isEmpty()) {
            return
        }

        val targetIndex = currentItems.indexOfFirst { it.itemId == targetId }

        if (targetIndex < 0) {
            return
        }

        val currentItemId = currentItems[currentIndex].itemId

        // partition keeps the original queue order, so moved items stay in queue order, not in the
        // order of itemIds.
        val (remainingItems, movedItems) = currentItems.partition { it.itemId !in itemIds }

        val newItems: List<Item>
        if (targetId !in itemIds) {
            // Insert before target
            val targetIndexInRemaining = remainingItems.indexOfFirst { it.itemId == targetId }
            // Ids [1, 2, 3, 4], moving [4, 1] before 3: remaining is [2, 3] and moved is [1, 4],
            // so the result is [2, 1, 4, 3].
            newItems = remainingItems.subList(0, targetIndexInRemaining) + movedItems +
                remainingItems.subList(targetIndexInRemaining, remainingItems.size)
        } else {
            // Append at the end
            newItems = remainingItems + movedItems
        }

        val newCurrentIndex = when {
            newItems.isNotEmpty() -> 0
            else -> null
        }
        // The selection follows the previously current itemId to its new position, falling back to
        // 0 if it cannot be found.
        val newCurrentItemIndex = when {
            newItems.isNotEmpty() && currentItemId != null -> newItems.indexOfFirst { it.itemId == currentItemId }
            else -> newCurrentIndex
        }
        queueStateRelay.accept(
            queueStateRelay.value!!.copy(
                items = newItems,
                index = if (newCurrentItemIndex != null && newCurrentItemIndex >= 0) newCurrentItemIndex else newCurrentIndex
            )
        )
    }

    override fun insertItem(item: Item, index: Int?) {
        insertItems(listOf(item), index)
        // Select the item after the current one, if there is one
        val currentItemIndex = queueStateRelay.value!!.index
        // maxItemIndex is the item count, not the last position.
        val maxItemIndex = queueStateRelay.value!!.items.size
        val currentPos = currentItemIndex ?: 0
        // With 3 items, current 0 gives 1, while current 2 stays at 2 because there is no later
        // item.
        val nextPos = if (currentPos < maxItemIndex - 1) currentPos + 1 else currentPos
        // A fresh State is built here, so autoPlayNextItem becomes false.
        queueStateRelay.accept(
            PlayerQueue.State(
                items = queueStateRelay.value!!.items,
                index = nextPos,
                autoPlayNextItem = false
            )
        )
    }
}
