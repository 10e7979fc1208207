package app.model

import android.graphics.Bitmap
import player.PlayerItem

/**
 * A queued episode: the texts of its player item, its image loaded from the item's image URL
 * (returned by getId).
 */
data class EpisodeQueuedItem(private val playerItem: PlayerItem) : MediaInfo {
    override fun getChapters(): List<*>? = playerItem.chapters
    override fun getTitle(): String = playerItem.title
    override fun getSubtitle(): String = playerItem.subtitle
    override fun getUrl(): String = playerItem.id
    override fun getPosition(): PlayerItem = playerItem
    override fun getArtwork(): Bitmap? = null
}
