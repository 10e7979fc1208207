/*
 * Stopwatch that sums running time across start and stop segments and ignores repeated start or
 * stop calls.
 */
package nl.telmelia.tag.sdk.throttler.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class TimerImpl(
    private val timeProvider: TimeProvider,
) : Timer {

    private var state = TimerState.STOPPED
    private var startTime: Long? = null
    /**
     * Milliseconds from completed segments; while running, the open segment is added when the time
     * is read.
     */
    private var runningDuration = 0L

    /**
     * Milliseconds passed since the receiver timestamp, or zero when it is null.
     */
    private fun Long?.untilNow(): Long = this?.let(timeProvider::timePassedSince) ?: 0L

    override val runningTime: Duration
        get() = when (state) {
            TimerState.RUNNING -> runningDuration + startTime.untilNow()
            TimerState.STOPPED -> runningDuration
        }.milliseconds

    override fun reset() {
        state = TimerState.STOPPED
        startTime = null
        runningDuration = 0
    }

    override fun start() {
        if (state == TimerState.STOPPED) {
            state = TimerState.RUNNING
            startTime = timeProvider.currentTimeMillis
        }
    }

    override fun stop() {
        if (state == TimerState.RUNNING) {
            state = TimerState.STOPPED
            // Example: if 3000 ms have passed since start, runningDuration grows by 3000 and keeps
            // that amount across later segments until reset.
            runningDuration += startTime.untilNow()
        }
    }

    private enum class TimerState {
        RUNNING,
        STOPPED,
    }
}
