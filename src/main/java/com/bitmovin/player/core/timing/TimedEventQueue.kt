package com.bitmovin.player.core.timing

/**
 * A [TimedEventQueue] dispatches points in time for a set of registered events.
 * In order to receive events, [schedule] points in time, for which the event should be fired.
 * @param T the data type of the event
 */
internal class TimedEventQueue<T>: TimedSchedule<T> {

    /**
     * A listener for events.
     */
    private var listener: ((T, Long) -> Unit)? = null

    private val scheduleEntries = ArrayList<ScheduleEntry<T>>()
    /**
     * -1 means no sync point yet. The first advance only records the time and dispatches nothing.
     */
    private var lastTime = -1L
    private var disabled = false

    override fun setListener(listener: ((T, Long) -> Unit)?) {
        this.listener = listener
    }

    fun getListener(): ((T, Long) -> Unit)? = listener

    /**
     * Clear all schedule entries.
     */
    @Synchronized
    override fun clear() {
        // lastTime is kept, so dispatching continues from the current sync point.
        scheduleEntries.clear()
    }

    /**
     * Disable this [TimedEventQueue]. It will be disabled immediately and will not receive
     * any more events before another call to [enable].
     */
    @Synchronized
    override fun disable() {
        disabled = true
    }

    /**
     * Enable this [TimedEventQueue].
     */
    @Synchronized
    override fun enable() {
        disabled = false
    }

    /**
     * Schedules an event with the given [data] at [start] for [duration].
     *
     * @param data data for this event
     * @param start time for the event
     * @param duration duration of the event
     */
    @Synchronized
    override fun schedule(data: T, start: Long, duration: Long) {
        val entry = ScheduleEntry(data, start, duration)
        insert(scheduleEntries, entry)
    }

    /**
     * Advance a discrete number of time ticks. Events due since the last call up to `time`
     * will be dispatched. This method should be called iteratively as time passes.
     *
     * @param time Floored time. Having a [TimedEventQueue] with ticks every 10ms will require
     *    discrete calls with [time]s as follows: 10, 20, 30 and so on.
     * @see [dispatchRange]
     */
    @Synchronized
    override fun advance(time: Long) {
        dispatchRange(time)
    }

    /**
     * Advance to the last sync point to the discrete [time]. All events with a start time between
     * (`lastTime`, `time`] - exclusive `lastTime`, inclusive time will be dispatched.
     * This method should be called iteratively as time passes.
     *
     * @param time Floored time. Having a [TimedEventQueue] with ticks every 10ms will require
     *    discrete calls with [time]s as follows: 10, 20, 30 and so on.
     */
    @Synchronized
    private fun dispatchRange(time: Long) {
        // While disabled, before the first sync point, or when time goes backwards, only lastTime
        // moves. Events in the skipped span are never fired. For example, with lastTime at 50,
        // advance(30) just sets it to 30.
        if (disabled || lastTime == -1L || lastTime > time) {
            lastTime = time
            return
        }

        // Nothing to dispatch
        if (scheduleEntries.isEmpty()) {
            // lastTime still moves forward, so the next advance covers only the span from this
            // sync point.
            lastTime = time
            return
        }

        // Copied into a list first, so listener callbacks that schedule or clear entries do not
        // change what is being iterated.
        val dueEventEntries = getEntriesBetween(scheduleEntries, lastTime, time).toList()
        dueEventEntries.forEach { entry ->
            listener?.invoke(entry.data, entry.start)
        }
        lastTime = time
    }

    @Synchronized
    override fun seek(time: Long) {
        dispatchAt(time)
    }

    /**
     * Perform a seek operation to the discrete [time]. Events that are active at this [time]
     * but were not active at the last time will be accumulated and dispatched.
     *
     * @param time Seek time with respect to the sync point. Having a [TimedEventQueue] with ticks
     *        every 10ms will require discrete calls with [time]s as follows: 10, 20, 30 and so on.
     */
    @Synchronized
    private fun dispatchAt(time: Long) {
        if (!disabled) {
            val dueDispatchableEntries = mutableListOf<ScheduleEntry<T>>()

            for (entry in scheduleEntries) {
                // Entries already active at the previous position do not fire again. Only entries
                // that become active at the seek target do.
                if (isActiveAt(entry, time) && !isActiveAt(entry, lastTime)) {
                    dueDispatchableEntries.add(entry)
                }
            }

            dueDispatchableEntries.forEach { entry ->
                listener?.invoke(entry.data, entry.start)
            }
        }

        // Updated even while disabled, so advancing after enable continues from the seek target.
        lastTime = time
    }

    @Synchronized
    override fun reset() {
        // After a reset, the next advance only re-syncs and dispatches nothing.
        lastTime = -1L
    }
}
