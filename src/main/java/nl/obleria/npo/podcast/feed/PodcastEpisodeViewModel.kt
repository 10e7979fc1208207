package nl.obleria.npo.podcast.feed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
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

    /**
     * A missing duration counts as zero seconds.
     */
    private val durationSeconds = rssItem.duration?.v()?.toInt() ?: 0
    /**
     * A missing or zero episode number gives an empty prefix; 3 gives "#3 - ".
     */
    private val episodeNumberPrefix = rssItem.episodeNumber?.toInt()?.let {
        if (it == 0) {
            ""
        } else {
            "#$it - "
        }
    }.orEmpty()
    /**
     * Prefers the cleaned title; both may be null.
     */
    private val title = rssItem.cleanTitle ?: rssItem.title
    private val subTitle = rssFeed.title
    private val author = rssFeed.description
    private val imageUrl = rssFeed.imageUrl
    private val info3 = title.orEmpty()
    private val info4 = subTitle.orEmpty()
    private val info2 = author.orEmpty()
    private val info5 = imageUrl.orEmpty()
    private val title5 = rssItem.date?.p(AppConfig.DateFormats.dateShortFormatter).orEmpty()

    override fun getTitle5(): String {
        return title5
    }

    override fun getPodcastName(): String {
        return info2
    }

    override fun getPodcastImageUrl(): String {
        return info5
    }

    /**
     * True when any queued item matches this episode by mid or by raw title. Each queue item is
     * cast to NpoPlayerItem, so any other item type throws.
     */
    override val isEpisodePlaying = Transformations.map(queueState) { state ->
        return@map state.items.any {
            (it.item as NpoPlayerItem).metadata.analyticsMetadata?.mid == rssItem.mid ||
                    (it.item as NpoPlayerItem).metadata.title == rssItem.title

        }
    }

    override fun getShareText(): String {
        return info4
    }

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

    override fun getImageUrl(): String {
        return info3
    }

    private val playerItemLiveData = onDemandPlayerViewModel.player.metadata.observableToLiveData()
    /**
     * Compares only the current player item's mid, not the play state. A current item that is not
     * an NpoPlayerItem gives a null mid here.
     */
    private val isCurrentItemPlaying = Transformations.map(playerItemLiveData) {
        (it.b() as? NpoPlayerItem)?.metadata?.analyticsMetadata?.mid == rssItem.mid
    }

    override fun isEpisodeQueued(): LiveData<Boolean> {
        return isCurrentItemPlaying
    }

    /**
     * Rebuilds the playerState mapping whenever the queued flag changes, so the filter always
     * holds the latest value.
     */
    private val isPlayingAndQueued = Transformations.switchMap(isCurrentItemPlaying) {queued ->
        Transformations.map(playerState, PlayingStateFilter(queued))
    }

    private var isPlaybackActive : Boolean? = false

    /**
     * Caches the latest playing flag so createPlayerItem can read it synchronously.
     */
    init {
        onDemandPlayerViewModel.isPlaying.observeForever {
            isPlaybackActive = it
        }
    }

    override fun createPlayerItem(context: Context): NpoPlayerItem? {
        // Missing title and description become empty strings. The cover screen is left out when
        // the feed has no image.
        val npoMetaData = NpoPlayerMetaData(
            title = rssItem.title ?: "",
            subtitle = rssItem.title ?: "",
            screens = Pair(
                rssFeed.imageUrl?.let { arrayOf(CoverInfoScreen(it)) } ?: arrayOf(),
                arrayOf(TextInfoScreen(
                        title = rssItem.title ?: "",
                        description = rssItem.description ?: ""
                    )
                )
            ),
            startDateTime = rssItem.date,
            duration = rssItem.duration?.u(),
            durationString = "${rssItem.duration?.t()?.toString()?.padStart(2, '0')}:${rssItem.duration?.let { it.v() % 60 }.toString().padStart(2, '0')}:${rssItem.duration?.let { (it.u() * 1000) % 60 }.toString().padStart(2, '0')}",
            textLine2 = rssFeed.title,
            textLine3 = rssItem.title,
            textLine4 = rssItem.description ?: "",
            analyticsMetadata = AnalyticsMetadata(
                mid = rssItem.mid ?: "",
                at_theme1 = rssItem.atTheme1 ?: "",
                at_theme2 = rssItem.atTheme2 ?: "",
                at_content = rssItem.atContent ?: "",
                duration = rssItem.duration?.u()
            )
        )

        // Built only when download metadata exists: first is the stored location, second the
        // stored duration.
        val downloadItem = downloadStateViewModel.getRssItemMetadata(context, rssFeed, rssItem)?.let {
            NpoPlayerItem(
                videoUrl = it.first.toString(),
                duration = it.second?.toLong(),
                metadata = npoMetaData,
                playbackSource = NpoPlayerItem.PlaybackSource.OFFLINE,
                bookmarkPageIdentifier = bookmarkIdentifier
            )
        }

        // URI.create throws IllegalArgumentException on a malformed link. A missing link leaves
        // only the offline item.
        val downloadlUrl = rssItem.link?.let { URI.create(it) }
        val streamItem = if (downloadlUrl != null) {
            NpoPlayerItem(
                videoUrl = downloadlUrl.toString(),
                duration = rssItem.duration?.u(),
                metadata = npoMetaData,
                playbackSource = NpoPlayerItem.PlaybackSource.ONLINE,
                bookmarkPageIdentifier = bookmarkIdentifier
            )
        } else {
            null
        }

        // While playback is active only the stream item is returned, even if a download exists.
        // Otherwise a downloaded copy wins over the stream. Returns null when neither is
        // available.
        return if (isPlaybackActive == true) {
            return streamItem
        } else {
            return downloadItem ?: streamItem
        }
    }

    override fun playEpisode(context: Context) {
        super.playEpisode(context)
        // Nothing is tracked when no player item can be built.
        createPlayerItem(context)?.let {
            // Play events fall back to "no-date", whereas download events pass a null date.
            val date = rssItem.date?.p(AppConfig.DateFormats.isoDateFormatter) ?: "no-date"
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

    override fun getDownloadState2(): Observable<Download.State>? {
        return downloadState
    }

    /**
     * Resolved on first access. Stays null when no download exists for this episode.
     */
    private val downloadState by lazy {
        downloadStateViewModel.getRssDownload(rssFeed, rssItem)?.let {
            it.state?.r(AndroidSchedulers.mainThread())
        }
    }

    override fun onDownloadCancelled() {
        downloadStateViewModel.removeRssItem(rssFeed, rssItem)
    }

    override fun startDownload(context: Context) {
        downloadStateViewModel.downloadRssItem(rssFeed, rssItem)
        createPlayerItem(context)?.let {
            val date = it.metadata.startDateTime?.p(AppConfig.DateFormats.isoDateFormatter)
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
