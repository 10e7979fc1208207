/*
 * Exposes an offline player item through MediaInfo by copying its title, subtitle and chapters in
 * the init block and taking the artwork from its album art, which may be null. It has no setters,
 * so these values are fixed at construction and the image URL is always empty.
 */
package app.model

import android.graphics.Bitmap
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import player.PlayerItem

data class OfflineQueuedItem(
    private val offlinePlayerItem: OfflinePlayerItem,
) : MediaInfo {
    private val playerItem: PlayerItem = offlinePlayerItem
    private val title: String
    private var subtitle: String
    private var coreBroadcasters: List<*>?
    private var imageUrl: String
    private val image: Bitmap?

    init {
        title = getPosition().title
        subtitle = getPosition().subtitle
        coreBroadcasters = getPosition().chapters
        imageUrl = ""
        image = offlinePlayerItem.albumArt?.image
    }

    override fun getChapters(): List<*>? {
        return coreBroadcasters
    }

    override fun getUrl(): String {
        return imageUrl
    }

    override fun getPosition(): PlayerItem {
        return playerItem
    }

    override fun getArtwork(): Bitmap? {
        return image
    }

    override fun getSubtitle(): String {
        return subtitle
    }

    override fun getTitle(): String {
        return title
    }
}
