/*
 * Holds a podcast detail screen's state: the podcast, its load status, a favorite flag and a paged
 * episode list. setPodcast, called directly or by getPodcastById after the repository returns,
 * stores the podcast, picks the sort from its orderType and calls reloadEpisodes. reloadEpisodes
 * posts a new EpisodesPagingSource built from the current podcast and sortOption, and episodes
 * switches to a fresh Pager for it. Analytics calls share one page context built from the podcast.
 */
package nl.obleria.npo.luister.podcast.detail

import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.favorites.FavoriteItem
import service.OfflineManager
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.datasource.EpisodesPagingSource
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption
import player.PlayerItem

class PodcastDetailViewModel(
    private val podcastRepository: PodcastRepository,
    private val favoritesManager: FavoritesManager,
    private val playerItemProgressRepository: PlayerItemProgressRepository,
    private val offlineManager: OfflineManager,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * dataState: The state of loading the podcast data
     */
    val dataState: MutableLiveData<DataState> = MutableLiveData(DataState.INITIAL)

    private val _podcast: MutableLiveData<Podcast> = MutableLiveData()
    val podcast: MutableLiveData<Podcast>
        get() = _podcast

    /**
     * Reads _podcast before it has any value, so this starts false and sortOption starts as
     * Episodic until setPodcast runs.
     */
    private var serialSort: Boolean = _podcast.value?.orderType == SortOption.Serial
    var sortOption: SortOption = sortOptions.first()

    /**
     * Stays true until the first reloadEpisodes call, whether setPodcast or sortItems triggers it.
     */
    var isInitialLoad: Boolean = true
        private set

    private val episodesSource: MutableLiveData<EpisodesPagingSource> = MutableLiveData()
    /**
     * Each new paging source gets its own Pager; cachedIn keeps loaded pages in viewModelScope so
     * observers that reattach get them without reloading.
     */
    val episodes: LiveData<PagingData<Episode>> = episodesSource.switchMap {
        Pager(
            config = pagingConfig,
            pagingSourceFactory = { it },
        ).liveData
            .cachedIn(viewModelScope)
    }

    /**
     * Recomputed when either the favorites list or the podcast changes; true if any stored key
     * equals the podcast's favoriteId.
     */
    val isFavoriteState: LiveData<Boolean> = favoritesManager.favoritesFlow.asLiveData().switchMap {
        podcast.map { podcast ->
            it.any { broadcastKey -> broadcastKey == podcast.favoriteId }
        }
    }

    /**
     * Built on first access and then kept, so if read before setPodcast the name stays empty and
     * broadcasters null for the rest of this ViewModel.
     */
    private val pageContext by lazy {
        val podcastContent = podcast.value
        ChapterPageEvent.PodcastDetail(
            podcastContent?.name ?: "",
            podcastContent?.coreBroadcasters?.map { broadcaster -> broadcaster.name }?.joinToString("_|_"),
            "",
        )
    }

    val sortOptions: List<SortOption>
        get() {
            return if (serialSort) {
                listOf(SortOption.Serial, SortOption.Episodic)
            } else {
                listOf(SortOption.Episodic, SortOption.Serial)
            }
        }

    val broadcasterNames: String
        get() {
            // Broadcasters named A and B give "A / B"; an empty list gives an empty string, since
            // only a null list falls through to author and then "-".
            val broadcasterNames = podcast.value?.coreBroadcasters?.joinToString(" / ") { broadcaster -> broadcaster.name.orEmpty() }
            return broadcasterNames ?: podcast.value?.author ?: "-"
        }

    val podcastImageUrl: String?
        get() = podcast.value?.imageURL

    fun getPodcastRepository(): PodcastRepository = podcastRepository

    fun observeDownloadState(episode: Episode) = offlineManager.getContentHelper(episode).downloadState

    fun setPodcast(podcast: Podcast) {
        serialSort = podcast.orderType == SortOption.Serial
        sortOption = if (serialSort) SortOption.Serial else SortOption.Episodic
        _podcast.value = podcast

        reloadEpisodes()
    }

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the option already in use neither changes the sort nor reloads.
            if (sort == sortOption) return@launch

            sortOption = sort
            reloadEpisodes()
        }
    }

    fun trackSerialSortSelected() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent2.PodcastFavoriteEvent)
    }

    fun trackEpisodicSortSelected() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent2.PodcastOpenMiniplayerEvent)
    }

    fun trackClickOnSortOption() {
        analyticsService.trackEvent(
            ChapterPageEvent.PodcastIndex,
            AnalyticsEvent2.PodcastSerieSortEvent,
        )
    }

    fun toggleFavorite(item: FavoriteItem) {
        favoritesManager.addOrRemoveFromFavorites(item)
    }

    fun getPodcastById(id: String) {
        dataState.value = DataState.LOADING
        viewModelScope.launch {
            val result = podcastRepository.getPodcastsByIds(listOf(id))
            // Only the first returned podcast is used; with none, episodes are not reloaded.
            result.value.firstOrNull()?.let { setPodcast(it) }
            // Error is checked first, so a result with both a podcast and an error ends as ERROR
            // after the podcast was already set.
            dataState.value = when {
                isNotNull(result.error) -> DataState.ERROR
                result.value.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    suspend fun getPlayerItemProgress(id: String) = playerItemProgressRepository.loadPlayerItem(id)

    /**
     * Update playback progress
     */
    suspend fun updatePlaybackProgress(item: PlayerItem) {
        playerItemProgressRepository.savePlayerItemProgress(item, 0.0, false)
    }

    fun trackPageViewed() {
        analyticsService.trackPage(pageContext)
    }

    fun reloadEpisodes() {
        // postValue hands the source to the main thread later, while podcast.value and sortOption
        // are read now, at call time.
        episodesSource.postValue(
            EpisodesPagingSource(
                podcastRepository,
                null,
                podcast.value,
                null,
                sortOption.orderBy,
                sortOption.orderDirection,
            ),
        )
        isInitialLoad = false
    }

    private val pagingConfig: PagingConfig
        get() = PagingConfig(pageSize = 20, prefetchDistance = 20, enablePlaceholders = false)
}
