package playback

import java.time.LocalDateTime

/**
 * Where playback stands, in seconds: for on-demand items from the start, for live items as UNIX
 * times within the programme from [LivePlaybackPosition.start] to [LivePlaybackPosition.end].
 */
sealed class PlaybackPosition(val position: Double, val duration: Double)

/**
 * [isLive] is true at the live edge; [timeShift] and [maxTimeShift] are seconds behind it (0 or less).
 */
class LivePlaybackPosition(
    val start: LocalDateTime?,
    val end: LocalDateTime?,
    position: Long,
    duration: Long,
    val isLive: Boolean,
    val timeShift: Long,
    val maxTimeShift: Long,
) : PlaybackPosition(position.toDouble(), duration.toDouble())

class OnDemandPlaybackPosition(position: Long, duration: Long) : PlaybackPosition(position.toDouble(), duration.toDouble())

/** The mini player's name for the live position. */
typealias LiveProgress = LivePlaybackPosition

/** The mini player's name for the on-demand position. */
typealias OnDemandProgress = OnDemandPlaybackPosition
