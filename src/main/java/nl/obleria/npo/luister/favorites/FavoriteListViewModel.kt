/*
 * Backs a favourites list screen by collecting favourite ids from FavoritesManager, loading the
 * podcast ones through PodcastRepository and publishing them as item and selected-flag pairs,
 * along with a DataState. Reordering, selecting and removing edit the published list, and
 * onEndEditMode sends the resulting id order to the profile through FavoritesManager. Selection
 * lives in the Boolean of each pair and selectedFavorites is derived from it, so each change
 * replaces the value of _favorites. The tracking methods report page views and clicks, either
 * under a fixed page context or under a detail context for one item.
 */
package nl.obleria.npo.luister.favorites

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.favorites.FavoriteItem
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FavoriteListViewModel(
    private val podcastRepository: PodcastRepository,
    private val favoritesManager: FavoritesManager,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Starts as INITIAL. LOADING also acts as a guard that drops favourite updates arriving while
     * a load is running.
     */
    private val state: MutableLiveData<DataState> = MutableLiveData(DataState.INITIAL)

    // Scope bound to the process lifecycle, so its work is not cancelled when this view model is cleared
    private val processLifecycleScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycle.coroutineScope
    private val _favorites = MutableLiveData<List<Pair<FavoriteItem, Boolean>>>()
    val favoriteItems: LiveData<List<Pair<FavoriteItem, Boolean>>> = _favorites
    /**
     * Holds a copy of the list as it was last loaded, before any local edits.
     */
    private val lastKnownFavorites = MutableLiveData<List<Pair<FavoriteItem, Boolean>>>()

    /**
     * Keeps the item of each pair whose flag is true, in list order. For example,
     * [(a,false),(b,true)] gives [b].
     */
    val selectedFavorites: LiveData<List<FavoriteItem>> = favoriteItems.map { list ->
        list.filter { it.second }.map { it.first }.toList()
    }

    private val pageContext by lazy {
        ChapterPageEvent.FavoritesIndex
    }

    /**
     * Keeps only the ids that start with the type's prefix and strips that prefix. An id without
     * the prefix is dropped, and an empty input gives an empty result.
     */
    private fun extractIdsOfType(
        favoriteIds: List<String>,
        itemType: FavoriteItemType
    ) : List<String> {
        return favoriteIds.filter {
            it.startsWith(itemType.prefix)
        }.map {
            it.removePrefix(itemType.prefix)
        }
    }

    /**
     * Collection starts at construction, so the state and the list fill without any call from the
     * screen.
     */
    init {
        getFavorites()
    }

    private fun loadPodcastsOnFavoritesChanged(favorites: List<String>) {
        // The emission is skipped, not queued, so a change that arrives mid-load shows only when a
        // later emission comes.
        if (state.value == DataState.LOADING) {
            return
        }
        this.state.value = DataState.LOADING

        val items = ArrayList<FavoriteItem>()
        // Only podcast ids are loaded, so favourites of any other type are not shown.
        val podcastIds = extractIdsOfType(favorites, FavoriteItemType.PODCAST)

        viewModelScope.launch {
            val podcastsDeffered = async {
                podcastRepository.getPodcastsByIds(podcastIds)
            }

            val podcastsResult = podcastsDeffered.await()
            items.addAll(podcastsResult.value)
            // Any repository error gives ERROR even if some items came back. Otherwise the item
            // count picks EMPTY or SUCCESS.
            val errors = listOf(
                podcastsResult.error != null
            )

            val state = if (errors.any { it }) {
                DataState.ERROR
            } else if (items.isEmpty()) {
                DataState.EMPTY
            } else {
                DataState.SUCCESS
            }

            this@FavoriteListViewModel.state.value = state
            // Items follow the position of their favourite id in the emitted list; an id not found
            // gets -1 and sorts first.
            _favorites.value = items.sortedBy {
                favorites.indexOf(it.favoriteId)
            }.map { Pair(it, false) }
            lastKnownFavorites.value = _favorites.value
        }
    }

    fun trackPageView() {
        this.analyticsService.trackPageView(pageContext)
    }

    fun trackClickOnEdit() {
        this.analyticsService.trackEvent(pageContext, AnalyticsEvent.FavoritesRemoveAllEvent)
    }

    fun trackClickOnDeleteFromMoreButton(id: String?, name: String?) {
        // Built on each call from the clicked item's id and name, unlike the shared pageContext.
        val pageContextBroadcasters by lazy {
            ChapterPageEvent.FavoritesDetail(id, name)
        }
        this.analyticsService.trackEvent(pageContextBroadcasters, AnalyticsEvent.FavoritesRemoveEvent)
    }

    fun trackClickOnSelectAll() {
        this.analyticsService.trackEvent(pageContext, AnalyticsEvent.FavoritesRemoveButtonEvent)
    }

    fun trackClickOnDeleteAll() {
        this.analyticsService.trackEvent(pageContext, AnalyticsEvent.FavoritesEditEvent)
    }

    fun trackClickOnItem(id: String?, name: String?) {
        val pageContextBroadcasters by lazy {
            ChapterPageEvent.FavoritesDetail(id, name)
        }
        this.analyticsService.trackEvent(pageContextBroadcasters, AnalyticsEvent.FavoritesOpenDetailEvent)
    }

    /**
     * Moves one pair, keeping its flag, and both indices must be in range. The to index applies to
     * the list after removal, so [a,b,c] moved from 0 to 2 gives [b,c,a].
     */
    fun moveFavorite(from: Int, to: Int) {
        val localFavorites = this._favorites.value?.toMutableList() ?: return

        val movingFavorite = localFavorites[from]
        localFavorites.removeAt(from)
        localFavorites.add(to, movingFavorite)
        _favorites.value = localFavorites
    }

    fun removeSingleFavoriteOnConfirm(favoriteItem: FavoriteItem) {
        viewModelScope.launch {
            favoritesManager.removeFromFavoritesSingle(favoriteItem)
            _favorites.value?.minus(favoriteItem)
        }
    }

    /**
     * Replaces the pair with a copy carrying the new flag, then publishes a new list so that
     * selectedFavorites recomputes.
     */
    fun setFavoriteSelected(position: Int, selected: Boolean) {
        val localFavorites = this.favoriteItems.value?.toMutableList() ?: return

        val previous = localFavorites[position]
        localFavorites[position] = previous.copy(second = selected)
        _favorites.value = localFavorites
    }

    fun updateEmptyState() {
        // Only sets EMPTY. A non-empty list leaves the state as it is.
        if (_favorites.value.isNullOrEmpty()) {
            state.value = DataState.EMPTY
        }
    }

    fun getFavorites() {
        // Runs in the view model scope, so collection stops when this view model is cleared;
        // each call starts another collector.
        viewModelScope.launch {
            this@FavoriteListViewModel.favoritesManager.favoritesFlow.collect {
                loadPodcastsOnFavoritesChanged(it)
            }
        }
    }

    fun onEndEditMode() {
        // Sends the ids in their current on-screen order, including any moves. favoriteItems must
        // hold a value by this point.
        processLifecycleScope.launch {
            favoritesManager.updateFavoritesInNpoProfile(this@FavoriteListViewModel.favoriteItems.value!!.map {
                it.first.favoriteId
            })
        }
    }

    /**
     * Returns the mutable state itself, so callers can also set it.
     */
    fun getState(): MutableLiveData<DataState> {
        return state
    }

    fun removeAllFavoritesOnConfirm() {
        viewModelScope.launch {
            _favorites.value = listOf()
        }
    }

    fun removeSelectedFavoritesOnConfirm() {
        viewModelScope.launch {
            if (this@FavoriteListViewModel.selectedFavorites.value == null) {
                return@launch
            }

            val selectedFavorites = this@FavoriteListViewModel.selectedFavorites.value

            // Keeps the pairs whose item is not among the selected ones. The match uses
            // FavoriteItem equality, so the pair's own flag is not compared.
            _favorites.value = this@FavoriteListViewModel._favorites.value!!.filter {
                selectedFavorites?.contains(it.first) == false
            }
        }
    }
}
