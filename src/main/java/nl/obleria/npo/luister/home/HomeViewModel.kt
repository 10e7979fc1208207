/*
 * Holds the home screen's state and forwards its clicks to analytics. That state is the station
 * list with a currently-playing flag, the CMS home content with its load state, and player-item
 * progress exposed as LiveData. On creation, the station of the selected channel slug is marked,
 * and setChannelName can move that flag later. fetchCMSHomeContent loads content in viewModelScope
 * and publishes the items before the data state. The tracking methods send events either under the
 * shared home page context or under a PodcastDetail or PodcastEpisode context built from the
 * clicked item.
 */
package nl.obleria.npo.luister.home

import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.StationRepository
import kotlinx.coroutines.launch
import app.model.Station
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.repository.HomeRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.util.extensions.isNotNull
import player.PlayerItem
import player.broadcasters
import home.items.HomePageItem

class HomeViewModel(
    private val analyticsService: AnalyticsService,
    private val homeRepository: HomeRepository,
    stationRepository: StationRepository,
    private val channelService: ChannelService,
    playerItemProgressRepository: PlayerItemProgressRepository,
) : ViewModel() {

    /**
     * The stations are read once, at construction. Later changes only replace this list with
     * copies that carry an updated flag.
     */
    private val mutableStations = MutableLiveData(stationRepository.getStations())
    val stations: LiveData<List<Station>> = mutableStations
    val mutableDataState = MutableLiveData<DataState>(DataState.INITIAL)
    val mutableContent = MutableLiveData<List<HomePageItem>>()

    /**
     * asLiveData collects the progress flow only while this LiveData has active observers.
     */
    val playerItemProgress = playerItemProgressRepository.progressFlow.asLiveData()

    /**
     * Lazy builds HomeIndex once. The same value is then reused by every home-level tracking call
     * and by trackPageExit.
     */
    private val pageContext = lazy { ChapterPageEvent.HomeIndex }

    /**
     * This init block must come after mutableStations is declared, because property initializers
     * run in order before it and it reads that list.
     */
    init {
        setChannelName(channelService.getSelectedChannelSlug())
    }
	
	fun trackClickOnTop50ShowAll() {
        analyticsService.trackEvent(pageContext.value, AnalyticsEvent2.HomeSeeAllTop50Event)
    }

    // Marks the station whose channel matches the given slug as currently playing.
    fun setChannelName(channelName: String?) {
        mutableStations.apply {
            // If the list is null it stays null. For stations with slugs "a" and "b" and
            // channelName "b", only "b" is flagged. A slug that matches no station clears the flag
            // on all of them.
            value = value?.map { station ->
                station.copy(
                    isCurrentlyPlaying = (station.channelSlug == channelName)
                )
            }
        }
    }

    fun playStation(station: Station, viewModel: PlayerViewModel) {
        // When no channel is found for the station's slug, an empty string is passed to playRadio.
        viewModel.playRadio(
            channelService.getChannelBySlug(station.channelSlug)?.slug.orEmpty()
        )
    }

    fun trackClickOnContinueListeningItem(playerItem: player.PlayerItem) {
        // This local value shadows the class-level pageContext, so the event is reported against
        // the item's detail page instead of the home index. Broadcaster names "A" and "B" become
        // the detail "A_|_B", and null broadcasters give a null detail.
        val pageContext = lazy {
            ChapterPageEvent.PodcastDetail(
                title = playerItem.title,
                detail = playerItem.broadcasters?.map { it.name }?.joinToString("_|_"),
                description = playerItem.guid
            )
        }

        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.HomeContinueListeningOpenMiniplayerEvent,
        )
    }

    fun trackClickOnStation(stationName: String) {
        analyticsService.trackEvent(pageContext.value, AnalyticsEvent2.HomeStationEvent(stationName))
    }

    fun trackClickOnHeader() {
        analyticsService.trackEvent(pageContext.value, AnalyticsEvent2.HomeLoginEvent)
    }

    fun trackClickOnNewEpisodeItem(episode: Episode) {
        // Missing episode and parent names become empty strings, while the guid is passed through
        // unchanged.
        val pageContext = lazy {
            ChapterPageEvent.PodcastEpisode(
                title = episode.name.orEmpty(),
                parentTitle = episode.parentName.orEmpty(),
                detail = episode.broadcasters?.map { it.name }?.joinToString("_|_"),
                description = episode.guid
            )
        }
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.HomeNewEpisodeEvent
        )
    }

    fun trackClickOnHomeItem() {
        analyticsService.trackEvent(pageContext.value, AnalyticsEvent2.HomeRegisterEvent)
    }

    fun trackClickOnSpotlightedPodcastItem(podcast: Podcast) {
        // The spotlight and top-50 click handlers build identical contexts and differ only in the
        // event they send.
        val pageContext = lazy {
            ChapterPageEvent.PodcastDetail(
                title = podcast.name.orEmpty(),
                detail = podcast.coreBroadcasters?.map { it.name }?.joinToString("_|_"),
                description = podcast.mid.orEmpty()
            )
        }
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.HomeSpotlightedEvent
        )
    }

    fun trackClickOnTop50Item(podcast: Podcast) {
        val pageContext = lazy {
            ChapterPageEvent.PodcastDetail(
                title = podcast.name.orEmpty(),
                detail = podcast.coreBroadcasters?.map { it.name }?.joinToString("_|_"),
                description = podcast.mid.orEmpty()
            )
        }
        analyticsService.trackEvent(
            pageContext.value,
            AnalyticsEvent2.HomeTop50OpenDetailEvent
        )
    }

    fun fetchCMSHomeContent() {
        viewModelScope.launch {
            val response = homeRepository.getLuisterHomeContent()
            // Content is published even when the response has an error. It is set before the
            // state, so an observer reacting to the new state already sees the matching items.
            mutableContent.value = response.value
            // An error takes priority over the content. A non-empty list with an error still gives
            // ERROR, and an empty list with no error gives EMPTY.
            mutableDataState.value = when {
                isNotNull(response.error) -> DataState.ERROR
                response.value.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    /**
     * Reports a page view for the home index context when the user leaves the screen.
     */
    fun trackPageExit() {
        analyticsService.trackPage(pageContext.value)
    }
}
