/*
 * Holds a plain, kotlinx-serializable copy of a source config so that it can be stored on disk and
 * read back later. The secondary constructor copies the properties of any NPOSourceConfig and
 * converts each subtitle to OnDiskSubtitle, so that the whole object can be serialized. When
 * stored data lacks a field, deserialization falls back to the defaults declared here, such as a
 * Progressive source type and no subtitles.
 */
package nl.telmelia.player.library.data.offline.model

import kotlinx.serialization.Serializable

import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

@Serializable
class OnDiskSourceConfig(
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
    override val subtitles: List<OnDiskSubtitle> = emptyList(),
    override val thumbnailTrack: String? = null,
    override val drmToken: String? = null,
    override val durationInMillis: Long? = null,
    override val preRollAdUrl: String? = null,
) : NPOSourceConfig {
    /**
     * Copies the properties one to one, while isOfflineSource is neither copied nor overridden
     * here. For example, a config with two subtitles yields a copy holding two OnDiskSubtitle
     * entries in the same order.
     */
    constructor (npoSourceConfig: NPOSourceConfig) : this(
        uniqueId = npoSourceConfig.uniqueId,
        streamUrl = npoSourceConfig.streamUrl,
        title = npoSourceConfig.title,
        description = npoSourceConfig.description,
        imageUrl = npoSourceConfig.imageUrl,
        metadata = npoSourceConfig.metadata,
        startOffset = npoSourceConfig.startOffset,
        avType = npoSourceConfig.avType,
        isLiveStream = npoSourceConfig.isLiveStream,
        sourceType = npoSourceConfig.sourceType,
        autoPlay = npoSourceConfig.autoPlay,
        subtitles = npoSourceConfig.subtitles.map { OnDiskSubtitle(it) },
        thumbnailTrack = npoSourceConfig.thumbnailTrack,
        drmToken = npoSourceConfig.drmToken,
        durationInMillis = npoSourceConfig.durationInMillis,
        preRollAdUrl = npoSourceConfig.preRollAdUrl,
    )
}
