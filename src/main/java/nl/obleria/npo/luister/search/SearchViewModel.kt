/*
 * Holds the search screen's state: the query, the paged results, the available filters and totals,
 * recent queries and a list of popular podcasts. Every search posts a new paging source to
 * searchSource, and the results, filters and totals LiveData all switch to that source.
 * searchingState combines focus, recent queries, totals and the query into one value for the
 * search bar. The tracking methods send the current query together with a specific analytics
 * event. Popular podcasts load once, when the model is created.
 */
package nl.obleria.npo.luister.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import app.model.SearchResultType
import app.model.SearchedQuery
import app.model.SearchingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.analytics.model.Chapter
import nl.obleria.npo.luister.data.datasource.SearchItemPagingSource
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.SearchFilterType
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.SearchRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.sort.SortOption

class SearchViewModel(
    private val podcastRepository: PodcastRepository,
    private val searchRepository: SearchRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Starts with an unfiltered source for an empty query, so the derived LiveData have a source
     * to follow before the first search.
     */
    private val searchSource = MutableLiveData(
        SearchItemPagingSource(searchRepository, "", listOf())
    )
    val state = MutableLiveData(DataState.INITIAL)
    private val searching = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val query = MutableLiveData("")

    /**
     * Each posted source builds a new Pager; cachedIn keeps loaded pages in viewModelScope, so
     * observers that resubscribe, such as after rotation, do not reload. The posted source loads
     * first; each refresh or invalidation asks for another, so the pager then gets a new one for the
     * same query and filters, while filters and totals keep the values of the posted source.
     */
    val searchResult = searchSource.switchMap { source ->
        var firstSource: SearchItemPagingSource? = source
        Pager(
            config = createPagingConfig(),
            pagingSourceFactory = {
                firstSource?.also { firstSource = null } ?: SearchItemPagingSource(searchRepository, source.query, source.initialItems)
            }
        ).liveData.cachedIn(viewModelScope)
    }
    private val items = searchSource.switchMap {
        loading.value = false
        it.results
    }
    val filters = searchSource.switchMap { it.filters }
    val totals = searchSource.switchMap { it.totalCount }

    /**
     * Filters remembered by applyFilter and reused by retrySearch. The list is empty until a
     * filter is applied.
     */
    private var selectedFilters: List<SearchResultType> = listOf()

    val popularPodcastsData = MutableLiveData<List<Podcast>?>(null)
    val recentQueries = searchRepository.getSearchedQueries()
    /**
     * Rebuilt whenever focus, recent queries, totals or the query changes. loading is only read at
     * that moment and is not observed, so a change to loading alone emits nothing. A null total
     * becomes -1.
     */
    val searchingState = searching.switchMap { isSearching ->
        recentQueries.switchMap { queries ->
            totals.switchMap { totals ->
                query.map { query ->
                    SearchingState(
                        searchQuery = query,
                        searchBarHasFocus = isSearching,
                        isSearching = loading.value ?: false,
                        recentSearchQueries = queries.map { it.query },
                        totals = totals ?: -1
                    )
                }
            }
        }
    }

    init {
        getPopularPodcasts()
    }

    /**
     * Any other type, or null, maps to an empty string.
     */
    private fun filterTypeChapter(type: SearchFilterType?): String = when (type) {
        SearchFilterType.PODCAST -> Chapter.PODCAST.value
        SearchFilterType.PODCAST_EPISODE -> Chapter.PODCAST_EPISODE.value
        else -> ""
    }

    /**
     * A blank or null query is sent as null rather than as whitespace.
     */
    private fun buildQueryEvent(): ChapterPageEvent {
        return ChapterPageEvent.SearchDetail(
            query.value?.takeIf { it.isNotBlank() }
        )
    }


    // Data loading
    fun search(query: String, filters: List<SearchResultType>) {
        // Runs on the main dispatcher, so setValue is allowed here. The query is set before
        // tracking, so the tracked event carries the new query.
        viewModelScope.launch {
            loading.value = true
            setQuery(query)
            updateSearchSource(query, filters)
            trackSearch()
        }
    }

    fun setQuery(query: String) {
        // Skipping an equal value avoids re-emitting to observers, which would rebuild
        // searchingState for nothing.
        if (query == this.query.value) return
        this.query.value = query
    }

    fun setState(state: DataState) {
        // Launching on viewModelScope moves the write to the main dispatcher, so callers on other
        // threads still end up using setValue.
        viewModelScope.launch {
            this@SearchViewModel.state.value = state
        }
    }

    // Tracking
    fun trackFilterSelected(type: SearchFilterType) {
        analyticsService.trackEvent(
            buildQueryEvent(),
            AnalyticsEvent2.SearchTypeEvent(filterTypeChapter(type))
        )
    }

    fun trackSearchView() {
        analyticsService.trackEvent(
            buildQueryEvent(),
            AnalyticsEvent2.SearchCategoryEvent
        )
    }

    fun trackTitleSelected(title: String) {
        analyticsService.trackEvent(
            buildQueryEvent(),
            AnalyticsEvent2.SearchRecentQueryEvent(title)
        )
    }

    fun trackFilterCleared(type: SearchFilterType?) {
        analyticsService.trackEvent(
            buildQueryEvent(),
            AnalyticsEvent2.SearchResultEvent(filterTypeChapter(type))
        )
    }

    fun updateSearchSource(query: String, filters: List<SearchResultType>) {
        // postValue delivers on the main thread later. If it is called twice before then, only the
        // last source is delivered.
        searchSource.postValue(SearchItemPagingSource(searchRepository, query, filters))
    }

    fun searchFlow(searchedQuery: SearchedQuery): Job {
        return searchRepository.deleteSearchQuery(searchedQuery)
    }

    fun clearSearch() {
        setQuery("")
        // A fresh empty source makes the results, filters and totals follow an empty query again.
        searchSource.postValue(SearchItemPagingSource(searchRepository, "", listOf()))
    }

    // Filters
    fun applyFilter(type: SearchResultType) {
        // Keeps only the SearchResultType entries of the current filters, or an empty list if none
        // are loaded yet. The search itself then runs with just the chosen type, copied with
        // selected set to true.
        selectedFilters = filters.value?.filterIsInstance<SearchResultType>() ?: listOf<SearchResultType>()
        val updatedFilters = listOf(type.copy(selected = true))
        search(query.value.orEmpty(), updatedFilters)
    }

    /**
     * With pageSize 25 and the other PagingConfig defaults, the first load asks for 75 items and
     * prefetching starts 25 items before the end of the loaded data.
     */
    private fun createPagingConfig() = PagingConfig(
        pageSize = 25
    )

    // Data access
    fun getSuggestions(searchedQuery: SearchedQuery): Job {
        return searchRepository.insertSearchedQuery(searchedQuery)
    }

    fun getSearchHistory(): Job {
        return searchRepository.deleteAllSearchedQueries()
    }

    fun retrySearch() {
        // Repeats the search with the current query, or an empty one, and with the filters saved
        // by applyFilter.
        search(query.value.orEmpty(), selectedFilters)
    }

    fun setSearching(isSearching: Boolean) {
        searching.value = isSearching
    }

    fun trackSearch() {
        analyticsService.trackSearch(
            buildQueryEvent()
        )
    }

    fun getPopularPodcasts() {
        viewModelScope.launch {
            val popularResult = podcastRepository.getPodcastsForCategory(
                categorySlug = null,
                sortOption = SortOption.Popular,
                page = 8
            )
            popularPodcastsData.value = popularResult.value
            // The error check comes first, so a failed load with an empty list reports ERROR
            // rather than EMPTY.
            state.value = when {
                isNotNull(popularResult.error) -> DataState.ERROR
                popularResult.value.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }
}
