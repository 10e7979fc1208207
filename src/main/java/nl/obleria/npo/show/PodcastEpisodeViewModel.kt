/*
 * Presents one show episode as a playable, queueable and downloadable item, building the texts,
 * image and duration shown for it and the player item handed to the player. createPlayerItem is
 * the shared path: playEpisode and addToQueue both obtain their item through it, and it prefers a
 * downloaded copy over streaming. The playback and queue flags come from comparing player state
 * against the episode's audio file URL. Downloads and analytics go through the injected download
 * view model and tracking manager.
 */
package nl.obleria.npo.show

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dratarel.esap.download.Download
import com.dratarel.esap.player.queue.toQueueItem
import io.reactivex.Observable
import java.net.URI
import org.threeten.bp.Duration
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.podcast.PlayerQueueViewModel
import nl.obleria.npo.util.extensions.observableToLiveData
import nl.obleria.npo.util.extensions.shareUrl
import io.reactivex.android.schedulers.AndroidSchedulers

class PodcastEpisodeViewModel(
    private val show: Show,
    private val showEpisode: ShowEpisode,
    context: Context,
    private val downloadStateViewModel: DownloadViewModel,
    private val playerViewModel: NowPlayingViewModel,
    preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String,
    private val playDirectly: Boolean
) : PlayerQueueViewModel(context, playerViewModel, preferenceService, analyticsService) {
    /**
     * Non-broadcast episodes show only the short date, which is empty when from is null;
     * broadcasts get the broadcast prefix in front of it.
     */
    val title: String = if (showEpisode.type != ShowEpisode.EpisodeType.BROADCAST) {
        showEpisode.from?.format(AppConfig.dateShortFormatter) ?: ""
    } else {
        context.getString(R.string.broadcast_prefix) + showEpisode.from?.format(AppConfig.dateShortFormatter).orEmpty()
    }

    // Duration is given in seconds; without it the broadcast time span is used
    val durationMinutes: Int =
        showEpisode.duration?.div(60)
            ?: showEpisode.from?.let { from -> showEpisode.until?.let { Duration.between(from, it).toMinutes().toInt() } } ?: 0
    /**
     * durationMinutes uses integer division, so 1830 seconds gives 30 and anything under 60
     * seconds gives 0. With no duration, a span from 10:00 until 11:15 gives 75.
     */
    override val duration: String = String.format(context.getString(R.string.podcast_feed_item_duration), durationMinutes)
    val episodeName: String? = showEpisode.name
    val episodeType: ShowEpisode.EpisodeType = showEpisode.type
    /**
     * Converts the player's current-item stream to LiveData so that isEpisodeQueued can be mapped
     * from it.
     */
    private val currentItemState =
        playerViewModel.currentItem.observableToLiveData()

    override val episodeTitle: String = showEpisode.name ?: ""
    override val shareText: String = show.name ?: ""
    override val podcastName: String = showEpisode.description ?: ""

    /**
     * Uses the show's first CoverInfoScreen, falling back to the episode's cover screen text and
     * then to an empty string.
     */
    override val podcastImageUrl: String =
        (show.infoScreen.firstOrNull { it is CoverInfoScreen } as? CoverInfoScreen)?.url
            ?: showEpisode.coverScreenText ?: ""

    /**
     * Matching is by audio file URL, so any episode sharing the current item's URL also reports as
     * playing. The base reads this flag as "is the current item" (its isEpisodeQueued).
     */
    override val isEpisodeQueued: LiveData<Boolean> = currentItemState.map {
        (it.toNullable() as? NpoPlayerItem)?.identifier == showEpisode.audioFileUrl
    }

    /**
     * The cast assumes every queue entry wraps an NpoPlayerItem; any other item type throws
     * ClassCastException. The base reads this flag as "is in the queue" (its isEpisodePlaying).
     */
    override val isEpisodePlaying: LiveData<Boolean> = queueState.map {
        it.items.any {
            (it.item as NpoPlayerItem).identifier == showEpisode.audioFileUrl
        }
    }

    val isDirectPlayback get() = playDirectly

    override val imageUrl: String get() = podcastImageUrl

    /**
     * Lazy, so the download lookup runs once, on first access. It is null when the download view
     * model returns no download; otherwise state updates are delivered on the main thread.
     */
    override val downloadState: Observable<Download.State>? by lazy {
        downloadStateViewModel.getShowEpisodeDownload(showEpisode, show)?.state?.observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    override fun createPlayerItem(context: Context): NpoPlayerItem? {
        val showTitle = show.name
        var episodeName = showEpisode.name

        // A broadcast's episode name is replaced by the prefix plus the full localized date, which
        // is longer than the short date used in title.
        if (showEpisode.type == ShowEpisode.EpisodeType.BROADCAST) {
            val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
            episodeName =
                context.getString(R.string.broadcast_prefix) + showEpisode.from?.format(dateFormatter).orEmpty()
        }
        // The info screen pair holds a cover screen only when coverScreenText exists, plus a text
        // screen with the show title and episode name.
        val metaData = NpoPlayerMetaData(
            episodeName ?: "",
            showTitle ?: "",
            showName = showTitle,
            infoScreen = (showEpisode.coverScreenText?.let { arrayOf(CoverInfoScreen(it)) }
                ?: emptyArray<CoverInfoScreen>()) to arrayOf(
                TextInfoScreen(
                    showTitle ?: "",
                    episodeName ?: ""
                )
            ),
            description = showEpisode.description
        )

        // A local copy yields an OFFLINE item whose URI and duration come from the download
        // metadata, with the duration only converted to Long.
        val downloadedItem = downloadStateViewModel.getShowEpisodeMetadata(
            context,
            showEpisode,
            show
        )?.let {
            val (uri, duration) = it
            NpoPlayerItem(
                uri.toString(),
                duration?.toLong(),
                metaData,
                NpoPlayerItem.PlaybackSource.OFFLINE,
                bookmarkIdentifier
            )
        }

        // Online duration is converted from seconds to milliseconds, so 1800 becomes 1800000.
        // URI::create throws on a malformed URL, and a null URL gives no online item.
        val onlineItem = showEpisode.audioFileUrl?.let(URI::create)?.let {
            NpoPlayerItem(
                it.toString(),
                showEpisode.duration?.let { (it * 1000).toLong() },
                metaData,
                NpoPlayerItem.PlaybackSource.ONLINE,
                bookmarkIdentifier
            )
        }
        // The downloaded copy wins whenever it exists. Null means neither source is available, and
        // the callers in this class then do nothing.
        return downloadedItem ?: onlineItem
    }

    /**
     * With playDirectly the base class's playback is used. Otherwise the item replaces the current
     * playback at once, and a podcast-episode event is tracked with its title and ISO date.
     */
    override fun playEpisode(context: Context) {
        if (playDirectly) {
            super.playEpisode(context)
        } else {
            val playerItem: NpoPlayerItem? = createPlayerItem(context)
            playerItem?.let {
                playerViewModel.playItemImmediately(it)

                // The literal no-date is tracked when the metadata has no start time.
                val episodeDate: String = playerItem.metadata.startDateTime?.format(
                    AppConfig.isoDateFormatter
                ) ?: "no-date"
                analyticsService.trackEvent(
                    AnalyticsPage.PODCAST_EPISODE,
                    playerItem.metadata.title,
                    episodeDate
                )
            }
        }
    }

    override fun onDownloadCancelled() {
        downloadStateViewModel.removeShowEpisode(showEpisode, show)
    }

    /**
     * The same show name and short-date title are sent twice, once as a page event and once as a
     * click event, before the episode is enqueued.
     */
    override fun startDownload(context: Context) {
        analyticsService.trackEvent(
            AnalyticsPage.PROGRAM_EPISODE_DOWNLOAD,
            show.name.orEmpty(),
            title
        )
        analyticsService.trackClick(
            TrackingEvent.ProgramEpisodeDownloadEvent(
                show.name.orEmpty(),
                title
            )
        )
        downloadStateViewModel.enqueueShowEpisode(showEpisode, show)
    }

    /**
     * Builds the per-episode overflow menu with the PopupMenu theme; the share entry is hidden
     * when the show has no share URL.
     */
    fun showPopupMenu(view: View) {

        val wrapper = ContextThemeWrapper(view.context, R.style.PopupMenu)

        PopupMenu(wrapper, view).apply {
            menuInflater.inflate(R.menu.menu_podcast_item, menu)

            if (show.shareUrl.isNullOrEmpty()) {
                menu.findItem(R.id.share)?.isVisible = false
            }

            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.add_to_queue -> {
                        addToQueue(view.context)
                        // Something was done, set to handled
                        true
                    }
                    R.id.share -> {
                        share(view.context)
                        true
                    }
                    // Didn't do anything, still try original handler
                    else -> false
                }
            }

            show()
        }
    }

    /**
     * Inserts the item into the player's queue, and shows the confirmation toast, only when a
     * player item could be built.
     */
    private fun addToQueue(context: Context) {
        createPlayerItem(context)?.let {
            playerViewModel.player.queue.insert(
                it.toQueueItem()
            )
            Toast.makeText(
                context,
                context.getString(R.string.podcast_feed_item_added_to_queue),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Sharing needs an Activity; with any other context, or with no share URL, nothing happens.
     */
    private fun share(context: Context) {
        show.shareUrl?.let {
            (context as? Activity)?.shareUrl(it)
        }
    }
}
