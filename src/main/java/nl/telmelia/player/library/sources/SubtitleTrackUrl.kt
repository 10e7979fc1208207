package nl.telmelia.player.library.sources

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * A subtitle read back from the player's track: the label comes from the track.
 */
internal class SubtitleTrackUrl(
    override val url: String,
    override val iso: String?,
    val track: SubtitleTrack,
) : Subtitle {
    override val label: String
        get() = track.label ?: iso ?: ""
}
