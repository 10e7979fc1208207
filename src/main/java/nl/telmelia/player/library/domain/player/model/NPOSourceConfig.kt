package nl.telmelia.player.library.domain.player.model

import java.io.Serializable
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * Everything the player needs to load one stream. Serializable, so an offline wrapper can parcel it.
 */
interface NPOSourceConfig : Serializable {
    val uniqueId: String
    val streamUrl: String
    val title: String?
    val description: String?
    val imageUrl: String?
    val metadata: Map<String, String>?
    val startOffset: Double
    val avType: AVType?
    val isLiveStream: Boolean?
    val sourceType: NPOSourceType
    val autoPlay: Boolean
    val subtitles: List<Subtitle>
    val thumbnailTrack: String?
    val drmToken: String?
    val durationInMillis: Long?
    val preRollAdUrl: String?
        get() = null

    /**
     * True only for sources that play from a download.
     */
    val isOfflineSource: Boolean
        get() = false
}
