/*
 * Turns one show episode into the values a list row displays and into the player item used for
 * playing, queueing or downloading. The constructor computes the display values once: a subtitle
 * from the start date, prefixed for broadcasts, and a length in minutes. createPlayerItem is the
 * central step. It builds the metadata, prefers a local copy reported by the download view model,
 * falls back to streaming the episode's audio URL, and returns null when neither exists. Offline
 * playback and queueing go through it, download actions go through the download view model, and
 * analytics events are sent along the way.
 */
package nl.obleria.npo.luister.show

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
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
import nl.obleria.npo.base.DownloadActionsBase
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
import nl.obleria.npo.util.extensions.shareUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.appcompat.view.ContextThemeWrapper

class ShowEpisodeItem(
    private val show: Show,
    private val showEpisode: ShowEpisode,
    context: Context,
    private val downloadStateViewModel: DownloadViewModel,
    private val playerViewModel: NowPlayingViewModel,
    preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String,
    val online: Boolean,
) : DownloadActionsBase(context, playerViewModel, preferenceService, analyticsService) {
    val type = showEpisode.type
    val title = showEpisode.name
    /**
     * Broadcasts get the localized prefix before the full localized date. Other types show only
     * the date. A missing date gives an empty string, or just the prefix for a broadcast.
     */
    val subtitle = when (type) {
        ShowEpisode.EpisodeType.BROADCAST -> context.getString(R.string.broadcast_prefix) + showEpisode.from?.format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        ).orEmpty()
        else -> showEpisode.from?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)) ?: ""
    }

    // Duration is stored in seconds; without it, fall back to the span between start and end
    val durationMinutes = showEpisode.duration?.let { it / 60 } ?: showEpisode.from?.let { from -> showEpisode.until?.let { Duration.between(from, it).toMinutes().toInt() } } ?: 0

    /**
     * Lazy, so the download lookup runs once, on first access. It is null when the view model has
     * no download for this episode. States are delivered on the main thread so bound views can
     * update directly.
     */
    override val downloadState: Observable<Download.State>? by lazy {
        downloadStateViewModel.getShowEpisodeDownload(
            showEpisode,
            show
        )?.state?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shares the show's link, not an episode link. It does nothing when the context is not an
     * Activity or the show has no share URL.
     */
    private fun shareEpisode(context: Context) {
        val link = show.shareUrl
        (context as? Activity)?.let { activity ->
            link?.let { activity.shareUrl(it) }
        }
    }

    /**
     * When createPlayerItem returns null, nothing is queued and no toast is shown.
     */
    private fun addToQueue(context: Context) {
        val playerItem = createPlayerItem(context)
        playerItem?.let {
            playerViewModel.player.queue.insert(it.toQueueItem())
            Toast.makeText(
                context,
                context.getString(R.string.podcast_feed_item_added_to_queue),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun showMenu(view: View) {
        val contextThemeWrapper = ContextThemeWrapper(view.context, R.style.PopupMenu)
        val popup = PopupMenu(contextThemeWrapper, view)
        popup.menuInflater.inflate(R.menu.menu_podcast_item, popup.menu)
        // Hiding the entry for a null or empty URL keeps the menu from offering a share that
        // shareEpisode would silently skip.
        if (show.shareUrl.isNullOrEmpty()) {
            popup.menu.findItem(R.id.share)?.isVisible = false
        }
        // Returns true only for the two handled entries, so other items are left unconsumed.
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.add_to_queue -> {
                    addToQueue(view.context)
                    true
                }
                R.id.share -> {
                    shareEpisode(view.context)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    override fun createPlayerItem(context: Context): NpoPlayerItem? {
        val showTitle = show.name
        val isBroadcast = type == ShowEpisode.EpisodeType.BROADCAST
        // For broadcasts this matches the subtitle text; other episode types use the episode name.
        val title =
            if (isBroadcast) context.getString(R.string.broadcast_prefix) + showEpisode.from?.format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
            ).orEmpty() else showEpisode.name
        val metaData = NpoPlayerMetaData(
            title = title ?: "",
            nowPlaying = showTitle ?: "",
            showName = showTitle,
            infoScreen = Pair(
                showEpisode.coverScreenText?.let {
                    arrayOf(CoverInfoScreen(it))
                } ?: arrayOf(),
                arrayOf(TextInfoScreen(showTitle ?: "", title ?: ""))
            ),
            description = showEpisode.description
        )
        // A non-null pair means a local copy exists: its first element becomes the identifier and
        // its second the duration, used without conversion.
        val downloadedEpisode = downloadStateViewModel.getShowEpisodeMetadata(
            context,
            showEpisode,
            show
        )
        val downloadPlayerItem = downloadedEpisode?.let {
            NpoPlayerItem(
                identifier = it.first.toString(),
                duration = it.second?.toLong(),
                metadata = metaData,
                playbackSource = NpoPlayerItem.PlaybackSource.OFFLINE,
                bookmarkIdentifier = bookmarkIdentifier,
            )
        }
        val episodeUrl = showEpisode.audioFileUrl?.let { URI.create(it) }
        // The stored duration is in seconds and is converted to milliseconds here, so 1800 becomes
        // 1,800,000.
        val episodePlayerItem = episodeUrl?.let {
            NpoPlayerItem(
                identifier = it.toString(),
                duration = showEpisode.duration?.let {
                    (it * 1000).toLong()
                },
                metadata = metaData,
                playbackSource = NpoPlayerItem.PlaybackSource.ONLINE,
                bookmarkIdentifier = bookmarkIdentifier,
            )
        }
        // A local copy wins over streaming, even when a URL is present.
        return downloadPlayerItem ?: episodePlayerItem
    }

    /**
     * When online, the base class handles playback. Otherwise the built item plays at once and an
     * event is tracked with its title and ISO start date, or "no-date". With no local copy and no
     * URL, nothing happens.
     */
    override fun playEpisode(context: Context) {
        if (online) {
            super.playEpisode(context)
        } else {
            createPlayerItem(context)?.let {
                playerViewModel.playItemImmediately(it)
                analyticsService.trackEvent(
                    AnalyticsPage.PODCAST_EPISODE,
                    it.metadata.title,
                    it.metadata.startDateTime?.format(
                        AppConfig.DateFormats.isoDateFormatter
                    ) ?: "no-date"
                )
            }
        }
    }

    /**
     * Cancelling drops this episode's entry from the download view model.
     */
    override fun onDownloadCancelled() {
        downloadStateViewModel.removeShowEpisode(showEpisode, show)
    }

    /**
     * Sends two tracking calls, both with the show name and the subtitle, before queueing the
     * download.
     */
    override fun startDownload(context: Context) {
        analyticsService.trackEvent(
            AnalyticsPage.PROGRAM_EPISODE_DOWNLOAD,
            show.name.orEmpty(),
            subtitle
        )
        analyticsService.trackClick(
            TrackingEvent.ProgramEpisodeDownloadEvent(show.name.orEmpty(), subtitle)
        )
        downloadStateViewModel.enqueueShowEpisode(showEpisode, show)
    }
}
