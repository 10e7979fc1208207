/*
 * Builds an online NpoPlayerItem from a PodcastWithNext record, then either plays it at once or
 * adds it to the player queue. Unlike the plain episode provider, the feed may be null and the
 * online date arrives as a string that is parsed into a ZonedDateTime. The parsed duration is also
 * passed to the player item. Playing sends analytics and records the episode, and its series when
 * known, in preferences. Queueing reports its outcome through addedToQueue.
 */
package nl.obleria.npo.luister.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dratarel.esap.player.queue.toQueueItem
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent.ListenOnDemandPlayEvent
import nl.obleria.npo.data.model.Broadcaster
import nl.obleria.npo.base.EpisodePlayerBase
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.player.model.entity.AnalyticsMetadata
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.util.parseDuration

class PodcastWithNextItemProvider(val podcastWithNext: PodcastWithNext,
                                  private val playerViewModel: NowPlayingViewModel,
                                  private val analyticsService: TrackingManager,
                                  private val preferenceService: PreferenceService)
    : EpisodePlayerBase(playerViewModel, analyticsService) {

    override fun createPlayerItem(context: Context): NpoPlayerItem {
        val ppMetadata = NpoPlayerMetaData(
            podcastWithNext.title ?: "",
            podcastWithNext.title,
            infoScreen = Pair(
                arrayOf(CoverInfoScreen(podcastWithNext.feed?.imageUrl ?: "")),
                arrayOf(TextInfoScreen(podcastWithNext.title ?: "", podcastWithNext.description ?: ""))
            ),
            dateOnline = podcastWithNext.online?.let { ZonedDateTime.parse(it) },
            duration = parseDuration(podcastWithNext.duration),
            durationAsString = podcastWithNext.duration,
            broadcaster = listOf(Broadcaster(null, podcastWithNext.feed?.name)),
            showPresenter = podcastWithNext.feed?.author,
            description = podcastWithNext.description,
            analyticsMetadata = AnalyticsMetadata(
                podcastWithNext.mid ?: "",
                podcastWithNext.atTheme1 ?: "",
                podcastWithNext.atTheme2 ?: "",
                podcastWithNext.atContent ?: "",
                parseDuration(podcastWithNext.duration))
        )

        // A missing URL becomes an empty string, and the duration string is parsed again for this
        // argument.
        return NpoPlayerItem(
            podcastWithNext.url ?: "",
            parseDuration(podcastWithNext.duration),
            ppMetadata,
            NpoPlayerItem.PlaybackSource.ONLINE,
            AppConfig.DateFormats.getPodcastIdPrefix() + podcastWithNext.feed?.id
        )
    }

    /**
     * Null is the idle state: true means the item was inserted, and false means it was a
     * duplicate. False is reset to null at once, so a repeated duplicate emits a fresh false to
     * observers.
     */
    val addedToQueue = MutableLiveData<Boolean?>(null)

    override fun playEpisode(context: Context) {
        createPlayerItem(context)?.let {
            playerViewModel.playItemImmediately(it)

            // A missing online date is tracked as "no-date"; a present one is parsed again and
            // formatted with the app's ISO date formatter. The same title and date string go to
            // both the page event and the click event.
            val onlineFormattedDate = podcastWithNext.online?.let { ZonedDateTime.parse(it).format(AppConfig.DateFormats.getIsoDateFormatter()) } ?: "no-date"
            analyticsService.trackEvent(AnalyticsPage.PODCAST_EPISODE, it.metadata.title, onlineFormattedDate)
            analyticsService.trackClick(ListenOnDemandPlayEvent(it.metadata.title, onlineFormattedDate))

            // The episode's own rank wins over the feed rank, and -1 marks both as missing. For
            // example, an episode rank of null with a feed rank of 5 stores 5.
            val rank = podcastWithNext.popularityRank ?: (podcastWithNext.feed?.popularityRank ?: -1)
            preferenceService.appendLatestPodcastEpisode(podcastWithNext.mid ?: "", rank)

            // The series is only stored when the feed has a non-empty mid, so otherwise the
            // previously stored series stays.
            if (!podcastWithNext.feed?.mid.isNullOrEmpty()) {
                preferenceService.setLatestPodcastSeries(podcastWithNext.feed?.mid ?: "")
            }
        }
    }

    fun addToQueue(context: Context) {
        createPlayerItem(context)?.let {
        // Duplicates are matched by title alone. Every queued item is cast to NpoPlayerItem, so
        // the queue must hold only that type.
        val exist = playerViewModel.player.queue.items.firstOrNull { item ->
            val storedItem = item.item as NpoPlayerItem
            storedItem.metadata.title == it.metadata.title
        }

            if (exist == null) {
                playerViewModel.player.queue.insert(it.toQueueItem())
                addedToQueue.value = true
            } else {
                // Observers see false and then null straight away, leaving the state idle for the
                // next attempt.
                addedToQueue.value = false
                addedToQueue.value = null
            }
        }
    }
}
