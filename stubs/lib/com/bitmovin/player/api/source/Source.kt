// Stand-in for the Bitmovin Player SDK source types (com.bitmovin.player.api.source.*), which no
// registry serves. The stand-in decodes no media, so what it knows of a stream comes from its config:
// a source whose start offset is measured from the End is live; any other source is on demand and
// lasts ON_DEMAND_DURATION seconds.
package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

enum class SourceType { Hls, Dash, Smooth, Progressive }

enum class TimelineReferencePoint { Start, End }

class SourceOptions(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint = TimelineReferencePoint.Start,
)

open class SourceConfig(var url: String, val type: SourceType) {
    var title: String? = null
    var description: String? = null
    var posterSource: String? = null
    var options: SourceOptions = SourceOptions()
    var drmConfig: DrmConfig? = null
    var subtitleTracks: List<SubtitleTrack> = emptyList()
    var thumbnailTrack: ThumbnailTrack? = null
    var metadata: Map<String, String>? = null

    companion object {
        /** The type follows the URL's file extension; an unknown extension throws IllegalArgumentException. */
        fun fromUrl(url: String): SourceConfig {
            val path = url.substringBefore('?').substringBefore('#').lowercase()
            val type = when {
                path.endsWith(".m3u8") -> SourceType.Hls
                path.endsWith(".mpd") -> SourceType.Dash
                path.endsWith(".ism/manifest") || path.endsWith(".ism") -> SourceType.Smooth
                listOf(".mp3", ".mp4", ".m4a", ".aac", ".ogg", ".wav").any { path.endsWith(it) } -> SourceType.Progressive
                else -> throw IllegalArgumentException("Cannot tell the source type of $url")
            }
            return SourceConfig(url, type)
        }
    }
}

class Source private constructor(val config: SourceConfig) {
    val isLive: Boolean
        get() = config.options.startOffsetTimelineReference == TimelineReferencePoint.End

    /** Seconds; infinite for a live stream. */
    val duration: Double
        get() = if (isLive) Double.POSITIVE_INFINITY else ON_DEMAND_DURATION

    val availableVideoQualities: List<VideoQuality> = emptyList()

    companion object {
        const val ON_DEMAND_DURATION = 3600.0

        fun create(sourceConfig: SourceConfig): Source = Source(sourceConfig)
    }
}
