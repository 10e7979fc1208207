/*
 * Backs the listen home screen. Each loader fetches one section (highlights, popular and
 * recommended podcasts, the live radio schedule, last played episodes) through an RxJava single or
 * a coroutine and publishes it in a MutableLiveData. Around each request, that section's loading
 * flag is set to true before and to false after, on success and on error. isLoading folds the six
 * flags together with nested switchMap, and title follows isPlaying. Last played episodes take two
 * steps: getLastPlayedEpisodes parses stored positions and URIs into podcast ids, then
 * getLastPlayedEpisodesFromApi fetches each podcast and pairs it with its position. Rx
 * subscriptions are held in compositeDisposable, and onCleared removes the one forever observer.
 */
package nl.obleria.npo.luister.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dratarel.esap.player.metadata.MetadataRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import network.ApiException
import nl.obleria.npo.AppConfig
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.repository.ChannelRepository
import nl.obleria.npo.repository.EpgRepository
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.data.model.LuisterHighlight
import nl.obleria.npo.data.model.LuisterLiveRadioStationEpg
import nl.obleria.npo.data.model.LuisterPodcast
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastSortOrder
import nl.obleria.npo.data.model.PodcastWithNext
import nl.obleria.npo.data.model.Station
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.luister.home.lists.EpisodeListAdapter
import nl.obleria.npo.util.ExceptionHandlerFactory
import timber.log.Timber

class LuisterHomeViewModel(
    private val context: Context,
    private val stationRepository: ChannelRepository,
    private val epgRepository: EpgRepository,
    private val podcastRepository: PodcastRepository,
    private val bookmarkModel: MetadataRepository,
    private val preferenceService: PreferenceService
) : DisposableViewModel() {
    val highlights = MutableLiveData<List<LuisterHighlight>>()

    private val yourPodcasts = MutableLiveData<List<LuisterPodcast>>()
    val lastPlayedEpisodes = MutableLiveData<List<EpisodeListAdapter.PodcastWithProgress>>(emptyList())
    /**
     * Grows as getLastPlayedEpisodesFromApi appends each fetched podcast; every append reassigns
     * the value, so the observer registered there runs again.
     */
    private val lastPlayedPodcasts = MutableLiveData<MutableList<PodcastWithNext>>(ArrayList())
    /**
     * Kept so onCleared can remove it, because observeForever has no lifecycle owner to remove it
     * automatically.
     */
    private var lastPlayedObserver: Observer<List<PodcastWithNext>>? = null
    val recommendedPodcasts = MutableLiveData<List<Podcast>>()
    val popularPodcasts = MutableLiveData<List<Podcast>>()
    private val radioStations = MutableLiveData<List<Station>>(stationRepository.sortedChannels)
    val liveRadioStationEpgs = MutableLiveData<List<LuisterLiveRadioStationEpg>>(ArrayList())

    /**
     * Every loading flag starts true, so isLoading reads false until some section reports back.
     */
    private val highlightsLoading = MutableLiveData(true)
    private val yourPodcastsLoading = MutableLiveData(true)
    private val lastPlayedLoading = MutableLiveData(true)
    private val recommendedLoading = MutableLiveData(true)
    private val popularLoading = MutableLiveData(true)
    private val nowPlayingLoading = MutableLiveData(true)

    private val isPlaying = MutableLiveData(false)
    val hasRecommendations = MutableLiveData(false)

    /**
     * Picks between two AppConfig keys: true gives the second key, false the first.
     */
    val title: LiveData<String> = isPlaying.map {
        if (it) {
            AppConfig.homeRegularSecondKey
        } else {
            AppConfig.homeRegularFirstKey
        }
    }

    // Only false while every section is still loading.
    val isLoading: LiveData<Boolean> = highlightsLoading.switchMap { highlightedPodcastsIsLoading ->
        lastPlayedLoading.switchMap { lastPlayedEpisodesIsLoading ->
            recommendedLoading.switchMap { recommendedPodcastsIsLoading ->
                nowPlayingLoading.switchMap { nowPlayingIsLoading ->
                    yourPodcastsLoading.switchMap { yourPodcastsEpisodesIsLoading ->
                        popularLoading.map { popularPodcastsLoading ->
                            val all = highlightedPodcastsIsLoading &&
                                    yourPodcastsEpisodesIsLoading &&
                                    recommendedPodcastsIsLoading &&
                                    popularPodcastsLoading &&
                                    nowPlayingIsLoading &&
                                    lastPlayedEpisodesIsLoading
                            // Each switchMap re-subscribes its inner sources when an outer flag
                            // changes, so a change to any of the six flags recomputes this value;
                            // one finished section makes all false and isLoading true.
                            !all
                        }
                    }
                }
            }
        }
    }

    private val yourPodcastsCount: LiveData<Int> = yourPodcasts.map { it.size }

    /**
     * Repeats the recommendations request with the given mid and publishes whatever comes back,
     * even an empty list, without falling back again.
     */
    private fun getDefaultRecommendedPodcasts(partyId: String, mid: String = "PODCAST_S_6") {
        recommendedLoading.value = true
        compositeDisposable += podcastRepository.getRecommendedPodcasts(partyId, mid).subscribeBy(
            onSuccess = {
                recommendedPodcasts.value = it
                hasRecommendations.value = it.isNotEmpty()
                recommendedLoading.value = false
            },
            onError = {
                Timber.e(it)
                recommendedLoading.value = false
                hasRecommendations.value = false
            }
        )
    }

    private fun getLastPlayedEpisodesFromApi(podcastIds: List<String>?, positions: List<Long>?) {
        // getPodcastWithNext suspends, so podcasts are fetched one after another in id order; a
        // failed id is logged and skipped while the rest continue.
        viewModelScope.launch {
            val fetched = ArrayList<EpisodeListAdapter.PodcastWithProgress>()
            podcastIds?.forEachIndexed { position, podcastId ->
                try {
                    val podcast = podcastRepository.getPodcastWithNext(podcastId)
                    lastPlayedPodcasts.value = lastPlayedPodcasts.value?.apply { add(podcast) }
                    // A podcast with no position at the same index is still appended to
                    // lastPlayedPodcasts but left out of fetched.
                    positions?.getOrNull(position)?.let { fetched.add(EpisodeListAdapter.PodcastWithProgress(podcast, it)) }
                } catch (e: Exception) {
                    Timber.e(e, "Error calling getLastPlayedEpisodesFromApi ")
                }
            }
            // Publishes whatever was fetched, also when some fetches failed.
            lastPlayedEpisodes.value = fetched
            lastPlayedLoading.value = false
        }
        // Fires on each append; once the list reaches the size of positions (for three positions,
        // after the third podcast), it publishes every podcast paired with the position at its
        // index.
        lastPlayedObserver = Observer<List<PodcastWithNext>> { podcasts ->
            if (positions != null && podcasts.size == positions.size) {
                lastPlayedEpisodes.postValue(podcasts.mapIndexed { index, podcast ->
                    EpisodeListAdapter.PodcastWithProgress(podcast, positions[index])
                })
                lastPlayedLoading.value = false
            }
        }
        lastPlayedPodcasts.observeForever(lastPlayedObserver!!)
    }

    fun getNowPlayingInfoForRadioStations() {
        nowPlayingLoading.value = true
        try {
            // Failures inside the coroutine go to the handler built by ExceptionHandlerFactory,
            // which clears the loading flag.
            viewModelScope.launch(ExceptionHandlerFactory.create { nowPlayingLoading.value = false }) {
                // The data of the response replaces the whole list rather than merging into it.
                liveRadioStationEpgs.value = epgRepository.getLiveRadioStations().data
                nowPlayingLoading.value = false
            }
        } catch (e: ApiException) {
            Timber.e(e, "Error while fetching live radio info")
        }
    }

    fun getPopularPodcasts() {
        popularLoading.value = true
        // Asks for 10 popular podcasts, and take(10) caps the list at 10 should more arrive.
        compositeDisposable += podcastRepository.getPodcasts(PodcastSortOrder.POPULAR, 10).subscribeBy(
            onSuccess = {
                popularPodcasts.value = it.take(10)
                popularLoading.value = false
            },
            onError = {
                Timber.e(it)
                popularLoading.value = false
            }
        )
    }

    fun getLastPlayedEpisodes() {
        try {
            val esapPosStorage = context.getSharedPreferences("esap_position_storage", Context.MODE_PRIVATE)
            val values = esapPosStorage.all.map { it.value }
            val moshi = Moshi.Builder().build()
            val positionsAdapter = moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType))
            val urisAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.javaObjectType))
            // The first stored value is read as a JSON list of positions and the second as a JSON
            // list of URIs; fewer than two entries or a non-string value throws into the catch
            // below.
            val positions = positionsAdapter.fromJson(values.first() as String)
            val uris = urisAdapter.fromJson(values[1] as String)
            val podcastIds = ArrayList<String>()
            val podcastPositions = ArrayList<Long>()
            if (uris != null) {
                for ((uriIndex, uriString) in uris.withIndex()) {
                    val uri = Uri.parse(uriString)
                    // URIs without a "file" segment or a stored position are skipped. Too few
                    // segments after it throws, which aborts the whole parse in the catch below.
                    val index = uri.pathSegments.indexOf("file")
                    // Positions pair with URIs by index, so the URI at index 2 takes positions[2].
                    val position = positions?.getOrNull(uriIndex)
                    // For path segments [a, file, b, c], index is 1 and the id taken is c.
                    if (index >= 0 && position != null) {
                        // The podcast id is the second path segment after "file".
                        val podcastId = uri.pathSegments[index + 2]
                        podcastIds.add(podcastId)
                        podcastPositions.add(position)
                    }
                }
            }
            // Only the last 10 pairs are kept, so with 14 parsed entries the first 4 are dropped;
            // ids and positions stay aligned because both lists take the same tail.
            getLastPlayedEpisodesFromApi(podcastIds.takeLast(10), podcastPositions.takeLast(10))
        } catch (e: Exception) {
            Timber.e(e, "Error while parsing last played episodes from ESAP Sharedpreferences")
            // Clears the flag so isLoading does not keep waiting on this section after a parse
            // failure.
            lastPlayedLoading.value = false
        }
    }

    fun getRecommendedPodcasts(partyID: String, mid: String) {
        recommendedLoading.value = true
        compositeDisposable += podcastRepository.getRecommendedPodcasts(partyID, mid).subscribeBy(
            onSuccess = {
                if (it.isEmpty() && preferenceService.recommendationUserId != "") {
                    getDefaultRecommendedPodcasts(partyID)
                } else {
                    recommendedPodcasts.value = it
                    hasRecommendations.value = it.isNotEmpty()
                    recommendedLoading.value = false
                }
            },
            onError = {
                Timber.e(it)
                recommendedLoading.value = false
                hasRecommendations.value = false
            }
        )
    }

    fun getHighlights() {
        highlightsLoading.value = true
        compositeDisposable += podcastRepository.getHighlights().subscribeBy(
            onSuccess = {
                highlights.value = it.shuffled()
                highlightsLoading.value = false
            },
            onError = {
                Timber.e(it)
                highlightsLoading.value = false
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the observer here stops lastPlayedPodcasts from holding it after the view model
        // is cleared.
        lastPlayedObserver?.let { lastPlayedPodcasts.removeObserver(it) }
    }
}
