/*
 * Converts an NPOSourceConfig into a Bitmovin SourceConfig and reads selected fields back out of
 * it. Offline configs reuse their prepared offlineSourceConfig, while online ones are built from
 * streamUrl. NPO title, description, poster, start offset, DRM, subtitles and thumbnail are then
 * layered on top. Values Bitmovin has no field for are stored as "Source ..." metadata strings,
 * which the getter functions below parse back. The key strings must stay identical on both sides.
 */
package app.media

import app.util2.nonNullPairs
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

fun NPOSourceConfig.toSourceConfig(): SourceConfig {
    val sourceConfig: SourceConfig = if (this is NPOOfflineSourceConfig) {
        offlineSourceConfig
    } else {
        // fromUrl infers the stream type from the URL. When it throws IllegalArgumentException,
        // the type is taken from sourceType instead.
        try {
            SourceConfig.fromUrl(streamUrl)
        } catch (_: IllegalArgumentException) {
            SourceConfig(
                streamUrl,
                when (sourceType) {
                    NPOSourceType.Hls -> SourceType.Hls
                    NPOSourceType.Dash -> SourceType.Dash
                    NPOSourceType.Smooth -> SourceType.Smooth
                    NPOSourceType.Progressive -> SourceType.Progressive
                }
            )
        }
    }

    // Each NPO field only replaces a value when it is non-null, so an offline config otherwise
    // keeps its own title, description and poster.
    sourceConfig.title = title ?: sourceConfig.title
    sourceConfig.description = description ?: sourceConfig.description
    sourceConfig.posterSource = imageUrl ?: sourceConfig.posterSource

    // isLiveStream is nullable. Only true measures startOffset back from the end of the timeline;
    // false and null count from the start.
    val referencePoint: TimelineReferencePoint =
        if (isLiveStream == true) TimelineReferencePoint.End else TimelineReferencePoint.Start

    sourceConfig.options = SourceOptions(startOffset, referencePoint)

    drmToken?.let { token ->
        sourceConfig.drmConfig = WidevineConfig(
            licenseUrl = "https://license.example/authentication",
        ).apply {
            this.httpHeaders = mapOf("X-custom-data" to token)
        }
    }

    // Tracks get ids "0", "1", and so on by position, and only the first subtitle is marked
    // default. An empty subtitles list gives no tracks.
    sourceConfig.subtitleTracks = subtitles.mapIndexed { i, subtitle ->
        SubtitleTrack(
            url = subtitle.url,
            language = subtitle.iso,
            id = i.toString(),
            isDefault = i == 0,
            label = subtitle.label
        )
    }

    thumbnailTrack?.let {
        sourceConfig.thumbnailTrack = ThumbnailTrack(it)
    }

    // Existing metadata is copied first, and the four "Source" keys then overwrite same-named
    // entries. A null isLiveStream is stored as "null". The title, description and poster map is
    // passed through nonNullPairs. On key clashes, the + operator lets that right-hand map win.
    sourceConfig.metadata =
        (metadata?.toMutableMap() ?: mutableMapOf()).apply {
            put("Source uniqueId", uniqueId)
            put("Source autoplay", autoPlay.toString())
            put("Source isLivestream", isLiveStream.toString())
            put("Source AVType", avType.toString())
        } + mapOf(
            "title" to sourceConfig.title,
            "description" to sourceConfig.description,
            "poster" to sourceConfig.posterSource
        ).nonNullPairs() as Map<String, String>

    drmToken?.let { token ->
        sourceConfig.drmConfig = WidevineConfig(
            licenseUrl = "https://license.example/authentication",
        ).apply {
            this.httpHeaders = mapOf("X-custom-data" to token)
        }
    }

    return sourceConfig
}

/**
 * Any other value, missing metadata or a missing key gives null.
 */
fun getAvType(config: SourceConfig): AVType? = when (config.metadata?.get("Source AVType")) {
    "audio" -> AVType.AUDIO
    "video" -> AVType.VIDEO
    else -> null
}

/**
 * Only the exact string "true" counts, so missing metadata or a missing key gives false.
 */
fun isAutoPlay(config: SourceConfig): Boolean =
    config.metadata?.get("Source autoplay") == "true"

/**
 * Falls back to the stream URL when the metadata or its uniqueId entry is absent.
 */
fun getUniqueIdOrUrl(config: SourceConfig): String =
    config.metadata?.get("Source uniqueId") ?: config.url

/**
 * Performs the same check as isAutoPlay on the same key.
 */
fun isAutoplayEnabled(config: SourceConfig): Boolean =
    config.metadata?.get("Source autoplay") == "true"
