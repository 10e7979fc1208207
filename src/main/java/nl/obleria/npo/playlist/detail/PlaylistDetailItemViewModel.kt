package nl.obleria.npo.playlist.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dratarel.esap.download.Download
import com.dratarel.esap.player.metadata.PlayerItem
import io.reactivex.Observable
import java.net.URI
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.PlaylistDownloadEvent
import nl.obleria.npo.analytics.events.PlaylistPlayEvent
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
import util.optional.values.PresentValue
import util.rx.schedulers.RxSchedulers

/**
 * Row view model for one work in a playlist. Playback and download actions act on this work within
 * the given playlist.
 */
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

    override fun getImageUrl(): String? = work.composerName

    override fun getPodcastImageUrl(): String? = description

    override fun getTitle(): String? = placeholder

    override fun getSummary(): String? = summary

    override fun isEpisodeQueued() = onDemandMatch

    override fun getShareText(): String? = work.title

    private val hasSummary = MutableLiveData<Boolean>()
    private val hasDescription = MutableLiveData<Boolean>()
    private val hasCredits = MutableLiveData<Boolean>()

    /**
     * Built on first access. It is null when the download view model has no download for this
     * work, and state changes arrive on RxSchedulers.observeScheduler().
     */
    override val downloadState: Observable<Download.State>? by lazy {
        downloadStateViewModel.getWorkDownload(work, playlist)?.state?.observeOn(
            RxSchedulers.observeScheduler()
        )
    }

    /**
     * Whole minutes, rounded down by integer division: "270000" gives 4. Construction throws if
     * work.duration is not numeric.
     */
    val durationMinutes = work.duration.toLong() / 60_000

    private val title = work.title

    private val subtitle = work.composerName

    private val summary = work.performer ?: ""

    private val description = work.imageUrl ?: ""

    private val placeholder = ""

    init {
        // isNotEmpty() on a null field yields null, so these LiveData values can hold null as well
        // as false.
        hasSummary.value = work.performer?.isNotEmpty()
        hasDescription.value = work.orchestra?.isNotEmpty()
        hasCredits.value = work.conductor?.isNotEmpty()
    }

    /**
     * Compares the identifier of the active player item with work.audio. A value that is not a
     * PresentValue gives a null identifier.
     */
    val activePlayerMatch = activeNpoPlayerViewModel.observeActiveItem()
        .map {
            val playerItem = (it as? PresentValue<PlayerItem>)?.value
            playerItem?.identifier == work.audio
        }
        .observableToLiveData()

    private val onDemandPlayerItem = onDemandPlayerViewModel.player().observeCurrentItem().observableToLiveData()

    /**
     * Items that are not NpoPlayerItem give a null identifier here.
     */
    private val onDemandMatch = onDemandPlayerItem.map {
        val item = it.toNullable() as? NpoPlayerItem
        item?.identifier == work.audio
    }

    /**
     * Must stay below onDemandMatch. isEpisodeQueued() returns that property, which would still be
     * null if this initializer ran first.
     */
    private val offlineMatch = isEpisodeQueued().switchMap {
        Transformations.map(playerState, PlayingStateFunction(it))
    }

    /**
     * Every queued item must be an NpoPlayerItem or the cast throws. A work counts as queued when
     * either its audio identifier or its title matches.
     */
    private val queueContainsWork = queueState.map {
        it.items.any { item ->
            val npoItem = item.item as NpoPlayerItem
            npoItem.identifier == work.audio || npoItem.metadata.title == work.title
        }
    }

    override fun isEpisodePlaying(): LiveData<Boolean> {
        return queueContainsWork
    }

    /**
     * Both items share one metadata object. The result is null when there is neither a download
     * nor a work.audio value.
     */
    override fun createPlayerItem(context: Context): NpoPlayerItem? {
        val metaData = NpoPlayerMetaData(
            programName = work.title,
            name = work.title,
            infoScreens = Pair(
                work.imageUrl?.let { arrayOf(CoverInfoScreen(it)) } ?: emptyArray(),
                arrayOf(
                    TextInfoScreen(
                        title = work.title,
                        text = work.title
                    )
                )
            ),
            duration = work.duration.toLongOrNull(),
            broadcasters = work.composerName,
            series = playlist.title,
            episodeTitle = work.orchestra,
            productTitle = work.title,
        )
        // The duration comes from the second element of the pair and stays null when that element
        // is null.
        val offlineItem = downloadStateViewModel.getWorkMetadata(context, work, playlist)?.let { uriToSize ->
            NpoPlayerItem(
                url = uriToSize.first.toString(),
                duration = uriToSize.second?.toLong(),
                metadata = metaData,
                playbackSource = NpoPlayerItem.PlaybackSource.OFFLINE,
                bookmarkIdentifier = bookmarkIdentifier
            )
        }
        // URI.create throws on a malformed work.audio string, and a null work.audio gives no
        // online item.
        val onlineItem = work.audio?.let(URI::create)?.let { uri ->
            NpoPlayerItem(
                url = uri.toString(),
                duration = work.duration.toLong(),
                metadata = metaData,
                playbackSource = NpoPlayerItem.PlaybackSource.ONLINE,
                bookmarkIdentifier = bookmarkIdentifier
            )
        }
        // A downloaded copy takes precedence over streaming
        return offlineItem ?: onlineItem
    }

    override fun playEpisode(context: Context) {
        // The base class starts playback before the play is tracked.
        super.playEpisode(context)
        analyticsService.trackEvent(AnalyticsPage.PLAYLIST_PLAY, playlist.title, work.title)
        analyticsService.trackClick(PlaylistPlayEvent(playlist.title, work.title))
    }

    override fun onDownloadCancelled() {
        downloadStateViewModel.removeWork(work, playlist)
    }

    /**
     * The download starts before the analytics event and click are recorded.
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
