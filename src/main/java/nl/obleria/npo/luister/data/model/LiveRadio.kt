/*
 * Adapts a live radio station to PlayerItem, with the same precomputed fields as Episode but most
 * values fixed. Only the slug, name, image and audio URLs and the type come from the constructor;
 * the subtitle is always "Live radio", and the guid, feed id and playable key are always empty.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable
import java.time.Duration
import java.time.LocalDateTime
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import player.PlayerItem

data class LiveRadio(
    private val type: LiveRadioType = LiveRadioType.AUDIO,
    private val slug: String? = null,
    val name: String? = null,
    private val feedName: String? = null,
    private val imageUrl: String? = null,
    private val audioUrl: String? = null,
    private val durationInSeconds: Duration? = null,
    private val publishedAt: LocalDateTime? = null,
    private val coreBroadcasters: List<Any?>? = null,
) : Serializable, PlayerItem {

    private val idOrEmpty = slug ?: ""
    private val feedIdOrEmpty = ""
    private val mid = ""
    private val title = name ?: ""
    private val subtitle = "Live radio"
    private val imageUrlOrEmpty = imageUrl ?: ""
    private val audioUrlOrEmpty = audioUrl ?: ""
    /**
     * Maps straight to the live player item types: AUDIO gives LIVE_AUDIO and VIDEO gives
     * LIVE_VIDEO.
     */
    private val playerItemType = when (type) {
        LiveRadioType.AUDIO -> PlayerItemType.LIVE_AUDIO
        LiveRadioType.VIDEO -> PlayerItemType.LIVE_VIDEO
    }
    private val playableKey = ""
    /**
     * Duration is reported as 0 regardless of durationInSeconds.
     */
    private val durationSeconds = 0L

    private var detailState: PlayerState2 = PlayerState2.Completed

    override fun getChapters() = coreBroadcasters
    override fun getId() = imageUrlOrEmpty
    override fun getImageUrl2() = playableKey
    /**
     * The stream URL getter returns the slug.
     */
    override fun getStreamUrl() = idOrEmpty
    override fun getGuid() = mid
    override fun getType(): PlayerItemType = playerItemType
    override fun getCategory() = audioUrlOrEmpty
    override fun getDescription2() = feedIdOrEmpty
    override fun getDuration() = durationSeconds
    override fun getSubtitle(): String = subtitle
    override fun getTitle(): String = title

    companion object
}
