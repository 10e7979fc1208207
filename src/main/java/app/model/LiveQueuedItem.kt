/*
 * Builds display metadata for a queued player item once, in init, and serves it through the
 * MediaInfo getters. The item's type decides the source: live audio takes its name, broadcasters
 * and photo from the program, radio news gets a fixed one-broadcaster list and the program photo,
 * and other types use the item's own subtitle, chapters and id. Setters can later replace the
 * subtitle, image URL, chapters and artwork, while the title stays fixed.
 */
package app.model

import android.graphics.Bitmap
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.Program
import player.PlayerItem

data class LiveQueuedItem(
    private val playerItem: PlayerItem,
    private val nowPlayingItem: NowPlayingItem?,
    private val program: Program?,
    private val streamIsLive: Boolean
) : MediaInfo {
    private val title: String
    private var subtitle: String
    /**
     * Stays null for items that are neither live audio nor radio news and whose chapters are null
     * or empty.
     */
    private var coreBroadcasters: List<*>? = null
    private var imageUrl: String
    private var image: Bitmap? = null

    init {
        title = getPosition().title
        subtitle = ""
        imageUrl = ""

        val isLiveAudio = getPosition().type == PlayerItemType.LIVE_AUDIO
        val isRadioNews = getPosition().type == PlayerItemType.RADIO_NEWS

        if (isLiveAudio) {
            // Live audio takes its metadata from the current program
            setSubtitle(program?.name ?: "")
            coreBroadcasters = program?.coreBroadcasters
            setImageUrl(program?.radioPhotoAssets?.url ?: "")
            setImage(null)
        } else {
            subtitle = getPosition().subtitle
            val coreBroadcasters = getPosition().chapters
            // A radio news item with no chapters still gets the one-entry list.
            if (!coreBroadcasters.isNullOrEmpty() || isRadioNews) {
                setCoreBroadcasters(
                    if (isRadioNews) {
                        listOf<Broadcaster>(
                            Broadcaster("NOS")
                        )
                    } else getPosition().chapters
                )
            }
            if (isRadioNews) {
                setImageUrl(program?.radioPhotoAssets?.url ?: "")
                setImage(null)
            } else {
                // For these types the item's id, not a program photo URL, is stored as the image
                // URL.
                setImageUrl(getPosition().id)
                setImage(null)
            }
        }
    }

    /**
     * Artwork is null after init in every branch, and only this setter fills it.
     */
    fun setImage(image: Bitmap?) {
        this.image = image
    }


    override fun getChapters(): List<*>? {
        return coreBroadcasters
    }

    override fun getUrl(): String {
        return imageUrl
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    fun setCoreBroadcasters(coreBroadcasters: List<*>?) {
        this.coreBroadcasters = coreBroadcasters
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
