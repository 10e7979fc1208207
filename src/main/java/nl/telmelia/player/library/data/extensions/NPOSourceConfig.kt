/*
 * Builds a copy of an NPOSourceConfig in which chosen fields are replaced. Each override parameter
 * defaults to the receiver's current value, so a caller names only the fields it changes.
 * streamUrl, uniqueId and preRollAdUrl always come from the receiver and cannot be overridden. An
 * offline receiver yields an offline result that keeps the same offlineSourceConfig.
 */
package nl.telmelia.player.library.data.extensions

import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

@Suppress("LongParameterList")
internal fun NPOSourceConfig.withOverrides(
    title: String? = this.title,
    description: String? = this.description,
    imageUrl: String? = this.imageUrl,
    metadata: Map<String, String>? = this.metadata,
    startOffset: Double = this.startOffset,
    avType: AVType? = this.avType,
    isLiveStream: Boolean? = this.isLiveStream,
    overrideSourceType: NPOSourceType = this.sourceType,
    autoPlay: Boolean = this.autoPlay,
    overrideSubtitles: List<Subtitle> = this.subtitles,
    thumbnailTrack: String? = this.thumbnailTrack,
    drmToken: String? = this.drmToken,
    durationInMillis: Long? = this.durationInMillis
): NPOSourceConfig {
    // Property initializers run once here, so the copy keeps the values as they were at call time,
    // even if the receiver computes them with getters.
    val config = object : NPOSourceConfig {
        override val title: String? = title
        override val description: String? = description
        override val imageUrl: String? = imageUrl
        override val metadata: Map<String, String>? = metadata
        override val streamUrl: String = this@withOverrides.streamUrl
        override val startOffset: Double = startOffset
        override val avType: AVType? = avType
        override val isLiveStream: Boolean? = isLiveStream
        override val sourceType: NPOSourceType = overrideSourceType
        override val autoPlay: Boolean = autoPlay
        override val subtitles: List<Subtitle> = overrideSubtitles
        override val thumbnailTrack: String? = thumbnailTrack
        override val drmToken: String? = drmToken
        override val durationInMillis: Long? = durationInMillis
        override val uniqueId: String = this@withOverrides.uniqueId
        // This is a getter, not a stored value, so each read asks the receiver again and the copy
        // follows whatever it returns at that moment.
        override val preRollAdUrl: String?
            get() = this@withOverrides.preRollAdUrl
    }

    // Without this branch an offline receiver would come back as a plain NPOSourceConfig and lose
    // its offlineSourceConfig.
    return if (this is NPOOfflineSourceConfig) {
        NPOOfflineSourceConfig(config, this.offlineSourceConfig)
    } else {
        config
    }
}
