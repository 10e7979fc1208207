/*
 * Presents one RSS podcast episode to the screen, the playback queue and the download machinery.
 * Fields derived once from the feed and the item fill the inherited display properties. LiveData
 * chains built on the player's queue and current item report whether this episode is queued or
 * current. createPlayerItem builds an offline item from download metadata and a streaming item
 * from the item link, then picks one by play state. playEpisode and startDownload each pass the
 * episode on, then call createPlayerItem to get the title and date for analytics.
 */
package nl.obleria.npo.podcast.feed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dratarel.esap.player.Player
import com.dratarel.esap.download.Download
import io.reactivex.Observable
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.data.util.rss.RssItem
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.podcast.PlayerQueueViewModel
import nl.obleria.npo.util.extensions.observableToLiveData
import java.net.URI
import io.reactivex.android.schedulers.AndroidSchedulers

class PodcastEpisodeViewModel(
    context: Context,
    private val rssFeed: RssFeed,
    private val rssItem: RssItem,
    private val downloadStateViewModel: DownloadViewModel,
    onDemandPlayerViewModel: CastEnabledPlayer,
    preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String) : PlayerQueueViewModel(context, onDemandPlayerViewModel, preferenceService, analyticsService) {

    private val durationSeconds = rssItem.duration?.seconds?.toInt() ?: 0
    /**
     * Episode number 3 gives "#3 - ". Both 0 and a missing number give an empty prefix.
     */
    private val episodeNumberPrefix = rssItem.episodeNumber?.toInt()?.let {
        if (it == 0) {
            ""
        } else {
            "#$it - "
        }
    }.orEmpty()
    /**
     * Prefers the cleaned title and falls back to the raw one. The result can still be null, which
     * is why titleOrEmpty exists.
     */
    private val title = rssItem.cleanTitle ?: rssItem.title
    private val subTitle = rssFeed.title
    private val author = rssFeed.description
    private val feedImageUrl = rssFeed.imageUrl
    private val titleOrEmpty = title.orEmpty()
    private val subTitleOrEmpty = subTitle.orEmpty()
    private val authorOrEmpty = author.orEmpty()
    private val feedImageUrlOrEmpty = feedImageUrl.orEmpty()
    /**
     * Short-format date of the item. It is empty when the item has no date.
     */
    val title5 = rssItem.date?.format(AppConfig.DateFormats.dateShortFormatter).orEmpty()

    override val episodeTitle: String get() = titleOrEmpty

    /**
     * Formatted once at construction from the resource; a missing duration shows as 0 seconds.
     */
    override val duration: String = context.getString(R.string.duration_detail_page, durationSeconds)

    override val podcastName: String get() = subTitleOrEmpty

    override val podcastImageUrl: String get() = feedImageUrlOrEmpty

    /**
     * Matches each queued item against this episode by analytics mid, or by the raw RSS title
     * rather than the cleaned one. It is true if any queued item matches.
     */
    override val isEpisodePlaying = queueState.map { state ->
        return@map state.items.any {
            (it.item as NpoPlayerItem).metadata.analyticsMetadata?.mid == rssItem.mid ||
                    (it.item as NpoPlayerItem).metadata.title == rssItem.title

        }
    }

    override val shareText: String get() = subTitleOrEmpty

    fun getDurationSeconds(): Int {
        return durationSeconds
    }

    fun getEpisodeNumberPrefix(): String {
        return episodeNumberPrefix
    }

    fun getRssItem(): RssItem {
        return rssItem
    }

    fun getTitle(): String? {
        return title
    }

    override val imageUrl: String get() = feedImageUrlOrEmpty

    private val playerItemLiveData = onDemandPlayerViewModel.currentItem.observableToLiveData()
    /**
     * Compares the mid of the player's current item with this episode's mid. Items that are not
     * NpoPlayerItem never match by type.
     */
    private val isCurrentItemPlaying = playerItemLiveData.map {
        (it.toNullable() as? NpoPlayerItem)?.metadata?.analyticsMetadata?.mid == rssItem.mid
    }

    /**
     * Here "queued" means this episode is the player's current item, not merely somewhere in the
     * queue.
     */
    override val isEpisodeQueued: LiveData<Boolean> get() = isCurrentItemPlaying

    private val isPlayingAndQueued = isCurrentItemPlaying.switchMap {queued ->
        playerState.map { PlayingStateFilter(queued).apply(it) }
    }

    /**
     * Reads the player's play state when createPlayerItem asks for it, so no observer is left on
     * the shared player for each episode view model.
     */
    private val isPlaybackActive: Boolean
        get() = npoPlayerViewModel.player.playbackState.blockingFirst() == Player.PlayState.PLAYING

    /**
     * Builds one metadata object that both candidate items share. The choice between them depends
     * on whether the player is currently playing.
     */
    override fun createPlayerItem(context: Context): NpoPlayerItem? {
        // durationAsString pads each part to two digits. For example, 1 h 5 min 7 s becomes
        // "01:05:07", because minutes and seconds are taken modulo 60.
        val npoMetaData = NpoPlayerMetaData(
            title = rssItem.title ?: "",
            nowPlaying = rssItem.title ?: "",
            infoScreen = Pair(
                rssFeed.imageUrl?.let { arrayOf(CoverInfoScreen(it)) } ?: arrayOf(),
                arrayOf(TextInfoScreen(
                        title = rssItem.title ?: "",
                        text = rssItem.description ?: ""
                    )
                )
            ),
            startDateTime = rssItem.date,
            duration = rssItem.duration?.toMillis(),
            durationAsString = "${rssItem.duration?.toHours()?.toString()?.padStart(2, '0')}:${rssItem.duration?.let { it.toMinutes() % 60 }.toString().padStart(2, '0')}:${rssItem.duration?.let { it.seconds % 60 }.toString().padStart(2, '0')}",
            // The item title is already the title above.
            showName = rssFeed.title,
            description = rssItem.description ?: "",
            analyticsMetadata = AnalyticsMetadata(
                mid = rssItem.mid ?: "",
                atTheme1 = rssItem.atTheme1 ?: "",
                atTheme2 = rssItem.atTheme2 ?: "",
                atContent = rssItem.atContent ?: "",
                durationInMilliSeconds = rssItem.duration?.toMillis()
            )
        )

        // The pair from the download view model supplies the identifier (first) and the duration
        // (second, widened to Long). A null pair means there is no offline item.
        val downloadItem = downloadStateViewModel.getRssItemMetadata(context, rssFeed, rssItem)?.let {
            NpoPlayerItem(
                identifier = it.first.toString(),
                duration = it.second?.toLong(),
                metadata = npoMetaData,
                playbackSource = NpoPlayerItem.PlaybackSource.OFFLINE,
                bookmarkIdentifier = bookmarkIdentifier
            )
        }

        // URI.create throws IllegalArgumentException on a malformed link. A missing or malformed
        // link leaves only the offline item.
        val downloadlUrl = rssItem.link?.let {
            try {
                URI.create(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // The stream item uses the parsed link as its identifier and the RSS duration in
        // milliseconds.
        val streamItem = if (downloadlUrl != null) {
            NpoPlayerItem(
                identifier = downloadlUrl.toString(),
                duration = rssItem.duration?.toMillis(),
                metadata = npoMetaData,
                playbackSource = NpoPlayerItem.PlaybackSource.ONLINE,
                bookmarkIdentifier = bookmarkIdentifier
            )
        } else {
            null
        }

        // While the player is playing, only the stream item is returned, even if the episode is
        // downloaded. Otherwise the downloaded copy is preferred and the stream is the fallback.
        // The result is null when neither exists.
        return if (isPlaybackActive == true) {
            return streamItem
        } else {
            return downloadItem ?: streamItem
        }
    }

    override fun playEpisode(context: Context) {
        super.playEpisode(context)
        createPlayerItem(context)?.let {
            // A missing date is tracked as "no-date" here, whereas startDownload sends an empty
            // text.
            val date = rssItem.date?.format(AppConfig.DateFormats.isoDateFormatter) ?: "no-date"
            analyticsService.trackEvent(
                AnalyticsPage.PODCAST_EPISODE,
                it.metadata.title,
                date
            )
            analyticsService.trackClick(
                TrackingEvent.ListenOnDemandPlayEvent(
                    it.metadata.title,
                    date
                )
            )
        }
    }

    /**
     * Lazy, so the download lookup runs on first access only. It is null when no download exists
     * for this item, and state changes are delivered on the Android main thread.
     */
    override val downloadState: Observable<Download.State>? by lazy {
        downloadStateViewModel.getRssDownload(rssFeed, rssItem)?.let {
            it.state.observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun onDownloadCancelled() {
        downloadStateViewModel.removeRssItem(rssFeed, rssItem)
    }

    override fun startDownload(context: Context) {
        // The download starts first; the player item built afterwards is used only for its
        // tracking title and date.
        downloadStateViewModel.downloadRssItem(rssFeed, rssItem)
        createPlayerItem(context)?.let {
            // A missing date is tracked as an empty text.
            val date = it.metadata.startDateTime?.format(AppConfig.DateFormats.isoDateFormatter).orEmpty()
            analyticsService.trackEvent(
                AnalyticsPage.PODCAST_EPISODE_DOWNLOAD,
                it.metadata.title,
                date
            )
            analyticsService.trackClick(
                TrackingEvent.PodcastDownloadEvent(
                    it.metadata.title,
                    date
                )
            )
        }
    }

    enum class EpisodeQueueState {
        IsFirstItemAndPlaying,
        IsFirstItemAndNotPlaying,
        IsQueued,
        IsNotQueued
    }
}
