/*
 * Holds live-stream progress and time-shift values, passing progress and duration up to
 * TimeRange2.
 */
package app.model

import java.time.LocalDateTime

data class LivePlayerProgress(
    val programStart: LocalDateTime?,
    val programEnd: LocalDateTime?,
    val progress: Long,
    val duration: Long,
    val isLive: Boolean,
    val timeShift: Long,
    val maxTimeShift: Long,
) : TimeRange2(progress, duration)
