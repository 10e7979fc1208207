/*
 * Wraps a Timer and records the running time and clock time of the last registered event, which
 * the throttler uses to space waypoints.
 */
package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class StreamTimer(
    private val timeProvider: TimeProvider,
    private val timer: Timer = TimerImpl(timeProvider),
) : Timer by timer {

    var lastEventRunningTime: Duration? = null
        private set

    private var lastEventTime: Long? = null

    fun registerEvent() {
        lastEventRunningTime = runningTime
        lastEventTime = timeProvider.currentTimeMillis
    }

    override fun reset() {
        lastEventRunningTime = null
        lastEventTime = null
        timer.reset()
    }

    /**
     * Counts only running time, so pauses are excluded; with no event yet, it equals the whole
     * running time.
     */
    val elapsedSinceLastEvent: Duration
        get() = runningTime - (lastEventRunningTime ?: Duration.ZERO)

    val timeSinceLastEvent: Duration?
        get() = lastEventTime?.let {
            timeProvider
                .timePassedSince(it)
                .milliseconds
        }
}
