/*
 * Holds the display data for one favourite card, which can be a show, a podcast or a playlist.
 * Each of the three constructors fills the same fields, using its own label, id prefix and
 * fallbacks. The source object is kept as payload, and type tells openDetail how to cast it back
 * and which screen to open. Equality and hashing cover only the id and the displayed text and
 * image, and FavoriteListAdapter relies on them to decide whether a row changed.
 */
package nl.obleria.npo.favoritelist

import android.content.Context
import com.dratarel.esap.player.metadata.MetadataRepository
import nl.obleria.npo.AppConfig
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.luister.R
import nl.obleria.npo.playlist.detail.PlaylistDetailActivity
import nl.obleria.npo.luister.detail.ProgramDetailLinks

class FavoriteItemViewModel : DisposableViewModel {

    private val bookmarkModel: MetadataRepository
    private val type: FavoriteType
    val typeLabel : String
    val id: String
    private val podcastOrBroadcaster: String
    val title: String?
    private val presentedBy: String?
    val thumbUrl: String?
    private val payload: Any

    constructor(
        bookmarkModel: MetadataRepository,
        show: Show
    ) : super() {
        this.bookmarkModel = bookmarkModel
        type = FavoriteType.SHOW
        typeLabel = "Programma"
        // favoriteId is preferred over the plain id. For example, a null favoriteId and an id of
        // 42 give "show_42".
        id = "show_${show.favoriteId ?: show.id}"
        // Broadcaster names are joined with ", ", so two broadcasters A and B give "A, B". A null
        // list gives "-", while an empty list gives an empty string.
        podcastOrBroadcaster = show.broadcasters?.map { it.name }?.joinToString(", ") ?: "-"
        title = show.name
        // An empty presenter list is shown as "-".
        presentedBy = show.presentedBy.joinToString(", ").ifEmpty { "-" }
        // Uses the url of the first CoverInfoScreen; if there is none, the thumbnail is null.
        thumbUrl = (show.infoScreen.find { it is CoverInfoScreen } as? CoverInfoScreen)?.url
        payload = show
    }

    constructor(
        context: Context,
        bookmarkModel: MetadataRepository,
        podcast: Podcast
    ) : super() {
        this.bookmarkModel = bookmarkModel
        type = FavoriteType.PODCAST
        typeLabel = "Podcast"
        id = "${AppConfig.podcastIdPrefix}${podcast.id}"
        podcastOrBroadcaster = context.getString(R.string.favorite_list_podcast_title)
        title = podcast.name
        // Only an empty author becomes "-"; a null author stays null.
        presentedBy = podcast.author?.ifEmpty { "-" }
        thumbUrl = podcast.thumbUrl
        payload = podcast

    }
    constructor(
        context: Context,
        bookmarkModel: MetadataRepository,
        workPlayList: WorkPlaylist,
    ) : super() {
        this.bookmarkModel = bookmarkModel
        type = FavoriteType.PLAYLIST
        typeLabel = "Speellijst"
        id = "playlist_${workPlayList.id}"
        podcastOrBroadcaster = context.getString(R.string.favorite_list_playlist_title)
        title = workPlayList.title
        // Playlists have no presenter, so every playlist shows the same channel name string here.
        presentedBy = context.getString(R.string.channel_name_npo_radio4)
        thumbUrl = workPlayList.images
        payload = workPlayList
    }

    /**
     * bookmarkModel, type, typeLabel and payload are ignored, so two items that show the same
     * content compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FavoriteItemViewModel

        if (id != other.id) return false
        if (podcastOrBroadcaster != other.podcastOrBroadcaster) return false
        if (title != other.title) return false
        if (presentedBy != other.presentedBy) return false
        if (thumbUrl != other.thumbUrl) return false

        return true
    }

    /**
     * Combines exactly the fields used by equals, so equal items always hash the same.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + podcastOrBroadcaster .hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (presentedBy?.hashCode() ?: 0)
        result = 31 * result + (thumbUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoriteItemViewModel(bookmarkModel=$bookmarkModel, type=$type, id='$id', " +
                "podcastOrBroadcaster='$podcastOrBroadcaster', title=$title, presentedBy=$presentedBy, " +
                "thumbUrl=$thumbUrl, payload=$payload)"
    }

    enum class FavoriteType {
        SHOW, PODCAST, PLAYLIST
    }

    fun addBookmark() {
        bookmarkModel.removeItem(id)
    }

    fun openDetail(context: Context) {
        // Each branch casts payload back to the class its constructor stored for that type.
        // PODCAST is handled by the else branch.
        when (type) {
            FavoriteType.SHOW -> {
                val showDetailPayload = payload as Show
                // Throws if the show has no id, even when favoriteId supplied this item's id.
                ProgramDetailLinks.openProgramme(context, showDetailPayload.id!!)
            }
            FavoriteType.PLAYLIST -> {
                PlaylistDetailActivity.start(context, payload as WorkPlaylist)
            }
            else -> ProgramDetailLinks.openPodcast(context, (payload as Podcast).id.toString())
        }
    }
}
