/*
 * Fans each Schedule call out to every wrapped schedule in list order, so a group of schedules
 * seeks, advances, toggles and resets together.
 */
package com.bitmovin.player.core.timing

internal class CompositeSchedule<T>(
    private val schedules: List<Schedule<T>>
) : Schedule<T> {
    private var listener: ((T, Long) -> Unit)? = null

    override fun seek(time: Long) {
        this.schedules.forEach { it.seek(time) }
    }

    override fun advance(time: Long) {
        this.schedules.forEach { it.advance(time) }
    }

    override fun disable() {
        this.schedules.forEach { it.disable() }
    }

    override fun enable() {
        this.schedules.forEach { it.enable() }
    }

    override fun setListener(listener: ((T, Long) -> Unit)?) {
        this.listener = listener
        // Each child gets the same callback, so events from any child reach one listener, and null
        // detaches them all.
        this.schedules.forEach { it.setListener(listener) }
    }

    override fun reset() {
        this.schedules.forEach { it.reset() }
    }
}
