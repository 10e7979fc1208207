/*
 * Adapts a Bitmovin SourceConfig back into an NPOSourceConfig. Only avType and duration are fixed
 * at construction. Every other property is computed on each read from sourceConfig, so later
 * changes to that object show through.
 */
package nl.telmelia.player.library.sources

import app.media.getUniqueIdOrUrl
import app.media.isAutoPlay
import app.player.source.toNpoSourceType
import com.bitmovin.player.api.source.SourceConfig
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * The source config of a loaded source, read back from the player's config and the metadata that
 * toSourceConfig stored in it.
 */
internal class BitmovinSourceConfig(
    val originalSourceConfig: SourceConfig,
    val sourceConfig: SourceConfig,
    override val avType: AVType?,
    override val durationInMillis: Long?,
) : NPOSourceConfig {
    override val uniqueId: String get() = getUniqueIdOrUrl(sourceConfig)
    override val streamUrl: String get() = sourceConfig.url
    override val title: String? get() = sourceConfig.title
    override val description: String? get() = sourceConfig.description
    override val imageUrl: String? get() = sourceConfig.posterSource
    override val metadata: Map<String, String>? get() = sourceConfig.metadata
    /**
     * A missing start offset reads as 0.0, so playback starts at the beginning.
     */
    override val startOffset: Double get() = sourceConfig.options.startOffset ?: 0.0
    /**
     * Parsed strictly from a metadata string. Only exactly "true" or "false" give a value; "TRUE",
     * "yes" or a missing key give null.
     */
    override val isLiveStream: Boolean? get() = sourceConfig.metadata?.get("Source isLivestream")?.toBooleanStrictOrNull()
    override val sourceType: NPOSourceType get() = toNpoSourceType(sourceConfig.type)
    override val autoPlay: Boolean get() = isAutoPlay(sourceConfig)
    /**
     * Tracks without a URL are dropped. A track without a language is passed an empty string, not
     * null.
     */
    override val subtitles: List<Subtitle>
        get() = sourceConfig.subtitleTracks.mapNotNull { track ->
            track.url?.let { SubtitleTrackUrlFactory(track)(it, track.language ?: "") }
        }
    override val thumbnailTrack: String? get() = sourceConfig.thumbnailTrack?.url
    /**
     * The token is the X-custom-data header of the DRM config. With no DRM config or no such
     * header, the token is null.
     */
    override val drmToken: String? get() = sourceConfig.drmConfig?.httpHeaders?.get("X-custom-data")
}
