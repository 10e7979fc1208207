/*
 * Holds the state of the playlist detail screen: load status, playlist, performances, chosen
 * performance and favorite flag. A playlist arrives either by id through getClassicalPlaylistById
 * or directly through setPlaylist. Both paths end in setPlaylist, which fills playlist and
 * performances together. Analytics calls report under page contexts built from the playlist and
 * the selected performance.
 */
package nl.obleria.npo.luister.classical.playlist.detail

import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.favorites.FavoriteItem
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.util.extensions.isNotNull

class ClassicalPlaylistDetailViewModel(
    val classicalRepository: ClassicalRepository,
    private val favoritesManager: FavoritesManager,
    private val playerItemProgressRepository: PlayerItemProgressRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    val dataState = MutableLiveData(DataState.INITIAL)

    val playlist = MutableLiveData<ClassicalPlaylist>()

    val performances = MutableLiveData<List<ClassicalPerformance>>()

    val selectedPerformance = MutableLiveData<ClassicalPerformance>()

    /**
     * Emits nothing until a playlist is set. It is then recomputed whenever the favorites or the
     * playlist change, matching favorites against the playlist favoriteId.
     */
    val isFavorite = favoritesManager.favoritesFlow.asLiveData().switchMap { favorites ->
        playlist.map { favorites.any { favorite -> favorite == it.favoriteId } }
    }

    fun getClassicalPlaylistById(id: String) {
        // Set before the coroutine starts, so observers see LOADING before the fetch runs.
        dataState.value = DataState.LOADING
        viewModelScope.launch {
            val result = classicalRepository.getClassicalPlaylistById(id)
            // Only the first returned playlist is used, and it is applied even when an error is
            // also reported.
            result.value.firstOrNull()?.let {
                setPlaylist(it)
            }
            // An error outranks emptiness: a result with an error and one item sets the playlist
            // but ends in ERROR. No error and no items gives EMPTY.
            dataState.value =
                if (isNotNull(result.error)) {
                    DataState.ERROR
                } else if (result.value.isEmpty()) {
                    DataState.EMPTY
                } else {
                    DataState.SUCCESS
                }
        }
    }

    fun selectPerformance(performance: ClassicalPerformance) {
        selectedPerformance.value = performance
    }

    fun setPlaylist(playlist: ClassicalPlaylist) {
        this.playlist.value = playlist
        // Replaced together with the playlist, so the list always belongs to the playlist last
        // set.
        performances.value = playlist.classicalPerformances
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun fetchPlaylist(id: String) = playerItemProgressRepository.loadPlayerItem(id)

    // Page context for analytics
    private val pageContextPlaylist by lazy { ChapterPageEvent.PlaylistsTitle(playlist.value?.name ?: "") }

    /**
     * Built once, on first access, and kept afterwards. It holds the names and mid as they were at
     * that moment, falling back to an empty name when none is set.
     */
    private val pageContextPerformance by lazy {
        ChapterPageEvent.PlaylistsSubtitle(
            selectedPerformance.value?.name ?: "",
            playlist.value?.name ?: "",
            selectedPerformance.value?.mid
        )
    }

    fun trackPlayback(isPerformance: Boolean = false) {
        // Defaults to the playlist context. Passing true reports the performance context instead.
        val pageContext = if (isPerformance) pageContextPerformance else pageContextPlaylist
        analyticsService.trackScreen(pageContext)
    }

    fun toggleFavorite(item: FavoriteItem) {
        // The manager decides whether to add or remove the item, and isFavorite updates once
        // favoritesFlow emits the changed favorites.
        favoritesManager.addOrRemoveFromFavorites(item)
    }

    fun trackShare() {
        analyticsService.trackEvent(pageContextPlaylist, AnalyticsEvent2.PlaylistsFavoriteEvent(playlist.value?.name ?: ""))
    }

    fun trackFavorite() {
        analyticsService.trackEvent(pageContextPlaylist, AnalyticsEvent2.PlaylistsPlayBlockEvent(playlist.value?.name ?: ""))
    }

    fun trackDownload() {
        analyticsService.trackEvent(pageContextPlaylist, AnalyticsEvent2.PlaylistsPlayAllEvent(playlist.value?.name ?: ""))
    }
}
