/*
 * Presents one work of a playlist as a row that can be played, queued or downloaded, on top of the
 * shared PlayerQueueViewModel behaviour. Most display properties read straight from the Work. The
 * match flags turn player streams into LiveData by comparing each current item's identifier with
 * work.audio. createPlayerItem builds an NpoPlayerItem for the work, preferring a downloaded file
 * over the online stream. Play and download actions forward to the base class or to
 * DownloadViewModel, and each then sends two analytics calls.
 */
package nl.obleria.npo.playlist.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dratarel.esap.download.Download
import com.dratarel.esap.player.metadata.PlayerItem
import io.reactivex.Observable
import java.net.URI
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent.PlaylistDownloadEvent
import nl.obleria.npo.analytics.events.TrackingEvent.PlaylistPlayEvent
import nl.obleria.npo.data.model.Broadcaster
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.model.Work
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.player.playback.DefaultNpoPlayer
import nl.obleria.npo.podcast.PlayerQueueViewModel
import nl.obleria.npo.util.extensions.observableToLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

class PlaylistDetailItemViewModel(
    context: Context,
    val work: Work,
    val playlist: WorkPlaylist,
    private val downloadStateViewModel: DownloadViewModel,
    onDemandPlayerViewModel: CastEnabledPlayer,
    activeNpoPlayerViewModel: DefaultNpoPlayer,
    preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String
) : PlayerQueueViewModel(context, onDemandPlayerViewModel, preferenceService, analyticsService) {

    override val imageUrl: String? get() = work.imageUrl

    /**
     * Returns description, which holds work.imageUrl or an empty string, not a text description.
     */
    override val podcastImageUrl: String? get() = description

    override val episodeTitle: String get() = title

    /**
     * Returns the performer, or an empty string when there is none.
     */
    override val podcastName: String get() = summary

    /**
     * Backed by onDemandMatch, so it is true while the on-demand player's current item is this
     * work.
     */
    override val isEpisodeQueued: LiveData<Boolean> get() = onDemandMatch

    override val shareText: String get() = work.title

    /**
     * Set once in init and not updated afterwards.
     */
    private val hasSummary = MutableLiveData<Boolean>()
    private val hasDescription = MutableLiveData<Boolean>()
    private val hasCredits = MutableLiveData<Boolean>()

    /**
     * Built on first access. It is null when the download view model has no download for this
     * work, and state changes arrive on the main thread.
     */
    override val downloadState: Observable<Download.State>? by lazy {
        downloadStateViewModel.getWorkDownload(work, playlist)?.state?.observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Whole minutes, rounded down by integer division: "270000" gives 4. A work.duration that is
     * not numeric gives 0.
     */
    val durationMinutes = (work.duration.toLongOrNull() ?: 0L) / 60_000

    private val title = work.title

    private val subtitle = work.composerName

    private val summary = work.performer ?: ""

    private val description = work.imageUrl ?: ""

    private val placeholder = ""

    init {
        // isNotEmpty on a null field gives null, so each flag ends up true, false or null. The
        // orchestra feeds hasDescription and the conductor feeds hasCredits.
        hasSummary.value = work.performer?.isNotEmpty()
        hasDescription.value = work.orchestra?.isNotEmpty()
        hasCredits.value = work.conductor?.isNotEmpty()
    }

    /**
     * Compares the identifier of the active player item with work.audio. No current item gives a
     * null identifier.
     */
    val activePlayerMatch = activeNpoPlayerViewModel.currentItem
        .map {
            val playerItem: PlayerItem? = it.toNullable()
            playerItem?.identifier == work.audio
        }
        .observableToLiveData()

    /**
     * Converted to LiveData once so that onDemandMatch can map it.
     */
    private val onDemandPlayerItem = onDemandPlayerViewModel.currentItem.observableToLiveData()

    /**
     * The safe cast makes any item that is not an NpoPlayerItem count as no match.
     */
    private val onDemandMatch = onDemandPlayerItem.map {
        val item = it.toNullable() as? NpoPlayerItem
        item?.identifier == work.audio
    }

    /**
     * Must stay below onDemandMatch. isEpisodeQueued returns that property, which would still be
     * null if this initializer ran first.
     */
    private val offlineMatch = isEpisodeQueued.switchMap { active ->
        playerState.map { PlayingStateFunction(active).apply(it) }
    }

    /**
     * True when any queued entry has this work's audio as its identifier or has the same title, so
     * a different work with an equal title also matches. Each entry's item is cast to
     * NpoPlayerItem without a check.
     */
    private val queueContainsWork = queueState.map {
        it.items.any { item ->
            val npoItem = item.item as NpoPlayerItem
            npoItem.identifier == work.audio || npoItem.metadata.title == work.title
        }
    }

    /**
     * Reports whether the work is in the queue, not whether playback is running.
     */
    override val isEpisodePlaying: LiveData<Boolean> get() = queueContainsWork

    /**
     * Both candidate items share this metadata. The cover screen is left out when the work has no
     * image.
     */
    override fun createPlayerItem(context: Context): NpoPlayerItem? {
        val metaData = NpoPlayerMetaData(
            title = work.title,
            nowPlaying = work.title,
            infoScreen = Pair(
                work.imageUrl?.let { arrayOf(CoverInfoScreen(it)) } ?: emptyArray(),
                arrayOf(
                    TextInfoScreen(
                        title = work.title,
                        text = work.title
                    )
                )
            ),
            duration = work.duration.toLongOrNull(),
            broadcaster = listOf(Broadcaster(null, work.composerName)),
            // The playlist is the series; the orchestra has no field here, and the title is set above.
            showName = playlist.title,
        )
        // getWorkMetadata gives a pair of file URI and optional size. The second value, not
        // work.duration, becomes the offline item's duration.
        val offlineItem = downloadStateViewModel.getWorkMetadata(context, work, playlist)?.let { uriToSize ->
            NpoPlayerItem(
                identifier = uriToSize.first.toString(),
                duration = uriToSize.second?.toLong(),
                metadata = metaData,
                playbackSource = NpoPlayerItem.PlaybackSource.OFFLINE,
                bookmarkIdentifier = bookmarkIdentifier
            )
        }
        // A work with no audio gives no online item, and URI.create throws
        // IllegalArgumentException on a malformed address. When both items are null the result is
        // null.
        val onlineItem = work.audio?.let(URI::create)?.let { uri ->
            NpoPlayerItem(
                identifier = uri.toString(),
                duration = work.duration.toLongOrNull(),
                metadata = metaData,
                playbackSource = NpoPlayerItem.PlaybackSource.ONLINE,
                bookmarkIdentifier = bookmarkIdentifier
            )
        }
        // A downloaded copy takes precedence over streaming
        return offlineItem ?: onlineItem
    }

    /**
     * The base class handles playback first. Analytics follow as a page event and a click event
     * carrying the playlist and work titles.
     */
    override fun playEpisode(context: Context) {
        super.playEpisode(context)
        analyticsService.trackEvent(AnalyticsPage.PLAYLIST_PLAY, playlist.title, work.title)
        analyticsService.trackClick(PlaylistPlayEvent(playlist.title, work.title))
    }

    /**
     * Cancelling removes the work from the download view model.
     */
    override fun onDownloadCancelled() {
        downloadStateViewModel.removeWork(work, playlist)
    }

    /**
     * Starts the download, then records it with the same pair of analytics calls that playEpisode
     * uses.
     */
    override fun startDownload(context: Context) {
        downloadStateViewModel.downloadWork(work, playlist)
        analyticsService.trackEvent(AnalyticsPage.PLAYLIST_DOWNLOAD, playlist.title, work.title)
        analyticsService.trackClick(
            PlaylistDownloadEvent(
                playlist.title,
                work.title
            )
        )
    }

}
