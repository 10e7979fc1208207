/*
 * Holds one podcast, program or fragment episode and serves it to the player as a PlayerItem.
 * Nullable constructor values become non-null fields once, at construction, so each PlayerItem
 * getter returns a precomputed value. Detail state, a state flow and a played flag are set from
 * outside later; the first two are @Transient, so Java serialization does not carry them.
 */
package nl.obleria.npo.luister.data.model

import app.model.Ended
import extensions.capitalize
import java.io.Serializable
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import player.PlayerButtonFactory
import player.PlayerItem

data class Episode(
    @get:JvmName("getEpisodeType")
    val type: EpisodeType = EpisodeType.PODCAST,
    @get:JvmName("getEpisodeId")
    val id: String? = null,
    private val mid: String = "",
    val feedId: String? = null,
    val parentName: String? = null,
    val name: String? = null,
    val slug: String? = null,
    private val urn: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val audioUrl: String? = null,
    val description: String? = null,
    private val durationInSeconds: Duration? = null,
    val publishedAt: LocalDateTime? = null,
    val from: LocalDateTime? = null,
    val until: LocalDateTime? = null,
    val coreBroadcasters: List<Broadcaster>? = null,
    val radioPresenters: List<RadioPresenter>? = null,

    ) : Serializable, PlayerItem {

    private val idOrEmpty = id ?: ""
    private val feedIdOrEmpty = feedId ?: ""
    // A name that only repeats the parent's name is replaced by the broadcast or publish date
    private val title = if (name == parentName) {
        listOfNotNull(from, publishedAt).firstOrNull()
            ?.format(Constants.fullDateFormatter)?.capitalize() ?: ""
    } else {
        name ?: ""
    }
    private val subtitle = parentName ?: ""
    private val imageUrlOrEmpty = imageUrl ?: ""
    private val audioUrlOrEmpty = audioUrl ?: ""
    private val playerItemType = PlayerButtonFactory.playerItemType(type)
    /**
     * With feedId "abc": FRAGMENT or PROGRAM gives "program-abc", PODCAST gives "podcast-abc"; a
     * null feedId leaves only the prefix.
     */
    private val playableKey = when (type) {
        EpisodeType.FRAGMENT, EpisodeType.PROGRAM -> "program-$feedIdOrEmpty"
        EpisodeType.PODCAST -> "podcast-$feedIdOrEmpty"
    }
    /**
     * Whole seconds, or 0 when no duration is given.
     */
    private val durationSeconds = durationInSeconds?.seconds ?: 0L

    @Transient
    private var detailState: PlayerState2 = PlayerState2.Completed
    fun setDetailState(detailState: PlayerState2) {
        this.detailState = detailState
    }

    fun getDetailState() = detailState

    @Transient
    private var stateFlow: MutableStateFlow<*> = MutableStateFlow(Ended.INSTANCE)
    fun setStateFlow(stateFlow: MutableStateFlow<*>) {
        this.stateFlow = stateFlow
    }


    private var played = false
    fun setPlayed(played: Boolean) {
        this.played = played
    }

    /**
     * Getters follow this wiring, not their names: getId yields the image URL, getImageUrl2 the
     * playable key, getStreamUrl the episode id, getCategory the audio URL, getDescription2 the
     * feed id.
     */
    override fun getChapters() = coreBroadcasters
    override fun getId() = imageUrlOrEmpty
    override fun getImageUrl2() = playableKey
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
