/*
 * Backs the program detail screen by holding the current program, paging its episodes in the
 * chosen order, tracking whether it is a favourite, and tagging analytics with its name,
 * broadcasters and mid. A program arrives either through setProgram or by id through
 * loadProgramById, and both paths start the first episode load. Each load posts a fresh paging
 * source, which switchMap turns into a new Pager stream.
 */
package nl.obleria.npo.luister.programs.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import app.favorites.FavoriteItem
import service.OfflineManager
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.datasource.EpisodesPagingSource
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption

class ProgramDetailViewModel(
    val programRepository: ProgramRepository,
    private val favoritesManager: FavoritesManager,
    private val playerItemProgressRepository: PlayerItemProgressRepository,
    private val offlineManager: OfflineManager,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    val state = MutableLiveData(DataState.INITIAL)
    val program = MutableLiveData<Program>()

    val sortOptions = listOf(
        SortOption.Newest,
        SortOption.Oldest,
    )

    var sortOption: SortOption = sortOptions.first()

    /**
     * Stays true until the first episode load has been requested, then stays false for the rest of
     * this view model's life.
     */
    val isInitialLoad get() = _isInitialLoad

    private var _isInitialLoad = true

    private val episodesSource = MutableLiveData<EpisodesPagingSource>()
    /**
     * A new Pager is built each time a new source is posted, and cachedIn keeps its loaded pages
     * for the life of the view model scope.
     */
    val episodes = episodesSource.switchMap { source ->
        Pager(config = createPagingConfig(), pagingSourceFactory = { source }).liveData.cachedIn(viewModelScope)
    }

    fun setProgram(program: Program) {
        this.program.value = program
        loadInitialEpisodes()
    }

    private fun loadInitialEpisodes() {
        var orderBy = sortOption.orderBy
        // episodes are ordered by "from" where the sort option uses "published_at"
        if (orderBy == "published_at") {
            orderBy = "from"
        }
        loadEpisodes(orderBy, sortOption.orderDirection)
        _isInitialLoad = false
    }

    private fun buildPageInfo(): ChapterPageEvent {
        val page = program.value?.name ?: ""
        // Names are joined with _|_ and a missing name becomes empty text; with no program or no
        // broadcaster list this is null, while the page name falls back to empty text.
        val broadcasters = program.value?.coreBroadcasters?.joinToString("_|_") { it.name.orEmpty() }
        val id = program.value?.mid

        return ChapterPageEvent.ProgramsTitle(page, broadcasters, id)
    }

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            if (sort == sortOption) return@launch

            sortOption = sort
            loadInitialEpisodes()
        }
    }

    fun toggleFavorite(item: FavoriteItem) {
        favoritesManager.addOrRemoveFromFavorites(item)
    }

    fun trackShare() {
        val title = program.value?.name ?: ""
        analyticsService.trackEvent(buildPageInfo(), AnalyticsEvent.ProgramsFavoriteEvent(title))
    }

    fun trackEvent(title: String) {
        val programName = program.value?.name ?: ""
        analyticsService.trackEvent(buildPageInfo(), AnalyticsEvent.ProgramsSortEvent(title, programName))
    }

    fun loadEpisodes(orderBy: String, orderDirection: String) {
        // postValue hands the source over asynchronously, but the program is read right now, so it
        // must already be set when this is called.
        episodesSource.postValue(EpisodesPagingSource(null, programRepository, null, program.value, orderBy, orderDirection))
    }

    val broadcasterNames: String
        get() {
            // A dash is shown when there is no program or no broadcaster list; an empty list gives
            // empty text.
            return program.value?.coreBroadcasters?.joinToString(" / ") { broadcaster -> broadcaster.name.orEmpty() } ?: "-"
        }

    /**
     * This is recomputed whenever the favourites flow emits or the program changes, and it is true
     * when any stored favourite equals the program's favoriteId.
     */
    val isFavorite: LiveData<Boolean> = favoritesManager.favoritesFlow.asLiveData().switchMap { favorites ->
        program.map { program -> favorites.any { item -> item == program.favoriteId } }
    }

    /**
     * Twenty items are loaded per page, and the next page is requested once the user scrolls
     * within twenty items of the loaded end.
     */
    private fun createPagingConfig() = PagingConfig(
        pageSize = 20,
        prefetchDistance = 20
    )

    val imageUrl: String?
        get() {
            // The program's own photo comes first, then the one under its radio programmes; the
            // result is null when neither has a URL.
            val imgUrl = program.value?.radioPhotoAssets?.url
            if (imgUrl != null) {
                return imgUrl
            }
            return program.value?.radioProgrammes?.radioPhotoAssets?.url
        }

    fun loadProgramById(id: String) {
        state.value = DataState.LOADING
        viewModelScope.launch {
            val result = programRepository.getProgramsByIds(listOf(id))
            // Only the first match is used; if nothing comes back, the current program is left
            // unchanged and no episodes are loaded.
            result.value.firstOrNull()?.let {
                setProgram(it)
            }
            state.value = if (isNotNull(result.error)) {
                DataState.ERROR
            } else if (result.value.isEmpty()) {
                DataState.EMPTY
            } else DataState.SUCCESS
        }
    }

    fun observeDownloadState(episode: Episode) = offlineManager.getContentHelper(episode).downloadState

    suspend fun getPlayerItemProgress(id: String) = playerItemProgressRepository.loadPlayerItem(id)

    fun trackPageView() {
        analyticsService.trackPageView(buildPageInfo())
    }
}
