/*
 * Wraps a downloaded episode as a serializable PlayerItem, so the player can handle it like any
 * other item. The PlayerItem getters read straight from the constructor fields and from two values
 * built at construction time. The init block derives storageKey from the item type and feed
 * identifier, and sets detailState to Completed. The helper and the detail state are marked
 * transient, so Java serialization does not write them.
 */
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
    private val itemTitle: String,
    private val itemSubtitle: String,
    val albumArt: SerializableBitmap?,
    private val itemDuration: Long,
    val audioStreamUrl: String,
    @Transient val offlineContentHelper: OfflineContentHelper,
    val position: Int,
    val coreBroadcasters: List<Broadcaster>?
) : PlayerItem, Serializable {
    companion object {}

    /**
     * Returns the mutable downloadPath, which stays empty until a caller assigns it.
     */
    override fun getId(): String = downloadPath

    override fun getStreamUrl(): String = identifier

    override fun getGuid(): String = mid

    override fun getType(): PlayerItemType = itemType

    override fun getCategory(): String? = audioStreamUrl

    override fun getDescription2(): String? = feedIdentifier

    override fun getImageUrl2(): String = storageKey

    override fun getChapters(): List<Broadcaster>? = coreBroadcasters

    override fun getTitle(): String = itemTitle

    override fun getSubtitle(): String = itemSubtitle

    override fun getDuration(): Long = itemDuration

    var downloadPath: String = ""

    // Prefixed by item type, keyed on the feed identifier
    val storageKey: String
    /**
     * Java deserialization does not run the init block, so a restored item has null here rather
     * than Completed.
     */
    @Transient
    var detailState: PlayerState2?

    init {
        // For example, PROGRAM_FRAGMENT with feed "abc" gives "program-abc". Any type without a
        // case is logged and gets an empty key.
        storageKey = when (itemType) {
            PlayerItemType.PROGRAM_EPISODE,
            PlayerItemType.PROGRAM_FRAGMENT -> "program-$feedIdentifier"
            PlayerItemType.PODCAST_EPISODE -> "podcast-$feedIdentifier"
            else -> {
                AppLogger.d("unexpected player item type: $itemType was saved as offline item")
                ""
            }
        }
        detailState = PlayerState2.Completed
    }
}
