package nl.obleria.npo.luister.data.model

import java.io.Serializable

import logging.AppLogger
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import player.PlayerItem

data class OfflinePlayerItem(
    val identifier: String,
    val mid: String,
    val itemType: PlayerItemType,
    val feedIdentifier: String,
    override val title: String,
    override val subtitle: String,
    val albumArt: SerializableBitmap?,
    override val duration: Long,
    val audioStreamUrl: String,
    val offlineContentHelper: OfflineContentHelper,
    val position: Int,
    val coreBroadcasters: List<Broadcaster>?
) : PlayerItem, Serializable {
    companion object {}

    override val id: String
        get() = downloadPath

    override val streamUrl: String
        get() = identifier

    override val guid: String
        get() = mid

    override val type: PlayerItemType
        get() = itemType

    override val category: String?
        get() = audioStreamUrl

    override val description2: String?
        get() = feedIdentifier

    override val imageUrl2: String
        get() = storageKey

    override val chapters: List<Broadcaster>?
        get() = coreBroadcasters

    /**
     * Stays empty until assigned after construction, and id returns it, so id is empty until then.
     */
    var downloadPath: String = ""

    // Prefixed by item type, keyed on the feed identifier
    val storageKey: String
    var detailState: PlayerState2?

    init {
        // Program episodes and fragments share the "program-" prefix; a podcast episode with feed
        // "abc" gives "podcast-abc". Other types are logged and get an empty key.
        storageKey = when (itemType) {
            PlayerItemType.PROGRAM_EPISODE,
            PlayerItemType.PROGRAM_FRAGMENT -> "program-$feedIdentifier"
            PlayerItemType.PODCAST_EPISODE -> "podcast-$feedIdentifier"
            else -> {
                AppLogger.d("unexpected player item type: $itemType was saved as offline item")
                ""
            }
        }
        // Every new instance starts as Completed; the property is var, so callers may overwrite
        // it.
        detailState = PlayerState2.Completed
    }
}
