package app.playbackspeed

/**
 * One playback speed to pick; recommended speeds are marked on the wheel, the selected one is
 * outlined.
 */
data class PlaybackSpeedItem(
    val speed: Float,
    val isRecommended: Boolean = false,
    var isSelected: Boolean = false,
)
