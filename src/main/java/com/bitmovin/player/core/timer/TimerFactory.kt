package com.bitmovin.player.core.timer

import java.util.Timer

/**
 * A factory for creating [Timer] instances.
 *
 * @property timerProvider A function that provides a [Timer] instance to be returned when [createTimer] is called.
 */
internal class TimerFactory(
    private val timerProvider: () -> Timer = Default.instance
) {

    /**
     * Each call invokes the provider again; the default provider returns a new Timer every time.
     */
    fun createTimer(): Timer = timerProvider()

    /**
     * A single stateless function object used as the default provider, so no new lambda is
     * allocated per factory.
     */
    private class Default private constructor() : () -> Timer {
        companion object {
            val instance = Default()
        }

        override fun invoke() = Timer()
    }
}
