package com.bitmovin.player.core.timing

/**
 * A [TimedSchedule] fires a listener for events at predefined points in time.
 * In order to receive events, [schedule] points in time, for which the event should be fired.
 */
internal interface TimedSchedule<T>: Schedule<T> {

    /**
     * Schedules an event with the given [data] at [start] for [duration].
     *
     * @param data data for this event
     * @param start time for the event
     * @param duration duration of the event
     */
    fun schedule(data: T, start: Long, duration: Long = 0L)

    /**
     * Clear all schedule entries.
     */
    fun clear()
}
