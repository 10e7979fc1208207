package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration

/**
 * Stopwatch over the time a stream is actually running.
 */
internal interface Timer {
    val runningTime: Duration

    fun start()
    fun stop()
    fun reset()
}
