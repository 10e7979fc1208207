/*
 * Exposes a paged list of classical playlists and queries it again whenever a different sort order
 * is chosen. Each reload posts a new paging source into sourceLiveData. playlists then switches to
 * a new Pager around that source, cached in viewModelScope so a configuration change reuses the
 * pages already loaded. Screen views and the sort event from trackSearch are sent to analytics
 * under the playlists index page context.
 */
package nl.obleria.npo.luister.classical.playlist

import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.datasource.ClassicalPlaylistsPagingSource
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.util.sort.SortOption

class ClassicalPlaylistsViewModel(
    private val classicalRepository: ClassicalRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val sortOptions = listOf(
            SortOption.Newest,
            SortOption.Oldest,
            SortOption.AlphabeticAZbyTitle,
            SortOption.AlphabeticZAbyTitle
    )
    /**
     * Starts at Newest, the first entry, so the load started from init uses that order.
     */
    var sortOption = sortOptions.first()

    private val sourceLiveData = MutableLiveData<ClassicalPlaylistsPagingSource>()

    /**
     * Each posted source gets its own Pager, and switchMap drops the previous pager's stream when
     * a new source arrives.
     */
    val playlists: LiveData<PagingData<ClassicalPlaylist>> = sourceLiveData.switchMap { source ->
        Pager(createPagingConfig()) { source }.liveData.cachedIn(viewModelScope)
    }

    init {
        reload()
    }

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the current option again does nothing. Going from Newest to Oldest sets
            // sortOption and then reloads with Oldest's orderBy and orderDirection.
            if (sort == sortOption) return@launch
            sortOption = sort
            reload()
        }
    }

    private val pageContext by lazy { ChapterPageEvent.PlaylistsIndex }

    fun trackSearch(title: String) {
        analyticsService.trackEvent(pageContext, AnalyticsEvent2.PlaylistsSortEvent(title))
    }

    fun loadPlaylists(orderBy: String, orderDirection: String) {
        // Uses postValue, so this may be called off the main thread. If several posts land before
        // the main thread runs, only the last one is delivered.
        sourceLiveData.postValue(
            ClassicalPlaylistsPagingSource(
                classicalRepository,
                orderBy,
                orderDirection
            )
        )
    }

    fun reload() = loadPlaylists(sortOption.orderBy, sortOption.orderDirection)

    /**
     * Loads 10 items per page and begins fetching the next page when within 10 items of the end.
     */
    private fun createPagingConfig() = PagingConfig(
        pageSize = 10,
        prefetchDistance = 10
    )

    fun trackScreenView() {
        analyticsService.trackScreen(pageContext)
    }
}
