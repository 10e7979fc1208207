package nl.telmelia.player.library.domain.common.model

import nl.telmelia.player.library.domain.common.enums.AVType

/**
 * The parsed source of the given npo-core media formatted to the direct structure that can be used by the player.
 *
 * @param isLive Whether the currently loaded stream is a live stream. If this value is `true`, this means that the stream does not have a fixed endpoint, but is formatted such that viewers can join at any point in the stream's timeline.
 * @param duration The duration of the video.
 * @param avType The type of the video (audio or video).
 */
data class PlayerSource(
    val isLive: Boolean,
    val duration: Double,
    val avType: AVType,
)
