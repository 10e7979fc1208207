/*
 * Holds every field of an NPOSourceConfig as an immutable, Serializable value, so a source can be
 * stored or passed along and rebuilt for playback. Only uniqueId and streamUrl are required; the
 * other fields default to absent values, a zero start offset, the Progressive source type,
 * autoPlay off and no subtitles.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * A simple data class that allows to recreate a source to be played in NPOPlayer
 */
data class NPOPlayerSource(
    override val uniqueId: String,
    override val streamUrl: String,
    override val title: String? = null,
    override val description: String? = null,
    override val imageUrl: String? = null,
    override val metadata: Map<String, String>? = null,
    override val startOffset: Double = 0.0,
    override val avType: AVType? = null,
    override val isLiveStream: Boolean? = null,
    override val sourceType: NPOSourceType = NPOSourceType.Progressive,
    override val autoPlay: Boolean = false,
    override val subtitles: List<Subtitle> = listOf(),
    override val thumbnailTrack: String? = null,
    override val drmToken: String? = null,
    override val durationInMillis: Long? = null
) : NPOSourceConfig, Serializable {

    /**
     * An empty companion object lets extension functions be declared on NPOPlayerSource.Companion.
     */
    companion object
}
