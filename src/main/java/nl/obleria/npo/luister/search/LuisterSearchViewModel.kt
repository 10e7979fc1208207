/*
 * Backs a podcast search screen: it holds the search phase, the result lists and LiveData for
 * visibility flags and texts derived from them. The UI reports typing through updateSearchState
 * and starts a search with fetchSearchResultFromServer. That call sets Searching, requests
 * results, publishes both lists, saves the query to the history store and then sets a final state
 * from what came back. The history list is observed from the store, and several flags combine it
 * with the current phase.
 */
package nl.obleria.npo.luister.search

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.room_db.SearchQuery
import nl.obleria.npo.repository.PodcastRepository
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.util.ExceptionHandlerFactory

class LuisterSearchViewModel(
    private val context: Context, private val podcastRepository: PodcastRepository,
    private val luisterDatabaseRepository: PodcastStore
) : DisposableViewModel() {
    
    /**
     * Starts as NotSearching, and only this class writes it; the UI sees it read-only through
     * searchState.
     */
    private val searchStateData = MutableLiveData(SearchState.NotSearching)
    val searchState: LiveData<SearchState> = searchStateData
    
    val episodes: MutableLiveData<List<PodcastEpisode>> = MutableLiveData()
    
    val podcasts: MutableLiveData<List<Podcast>> = MutableLiveData()
    
    val searchQueries: LiveData<List<SearchQuery>> = luisterDatabaseRepository.observePodcasts()
    
    val searchQueryInput = MutableLiveData<String>()
    /**
     * The query text is read when the podcast list emits, not as a dependency. The fetch sets
     * searchQueryInput before publishing results, so three feeds for "nieuws" give "Alle 3 series
     * voor 'nieuws'".
     */
    val podcastHeader = podcasts.map { "Alle ${it.size} series voor '${searchQueryInput.value ?: ""}'" }
    val noResultsMessage: LiveData<String> = searchQueryInput.map { "Geen resultaten gevonden voor '$it'" }
    val podcastCount = podcasts.map { it.size }
    val showPodcasts: LiveData<Boolean> = searchState.map {
        it == SearchState.OnlyFoundPodcasts || it == SearchState.FoundPodcastAndEpisodes
    }
    val showEpisodes: LiveData<Boolean> = searchState.map {
        it == SearchState.OnlyFoundEpisodes || it == SearchState.FoundPodcastAndEpisodes
    }
    
    /**
     * switchMap re-observes the history for each new phase, so history shows only while idle and
     * when at least one query is stored.
     */
    val showHistory = searchState.switchMap { searchState ->
        searchQueries.map {
            searchState == SearchState.NotSearching && it.isNotEmpty()
        }
    }
    
    val hintText: LiveData<String> = searchState.map {
        when (it) {
            SearchState.NotSearching -> context.getString(R.string.luister_search_provide_search_query)
            SearchState.ProvidingTextInput -> context.getString(R.string.luister_search_provide_search_query_3_letters)
            SearchState.Searching -> context.getString(R.string.search_dots)
            else -> ""
        }
    }
    
    // The hint is hidden while the search history is shown
    val showHint = searchState.switchMap { searchState ->
        searchQueries.map {
            
            // NotSearching gives true with an empty history and false with stored queries. Typing
            // or Searching gives true, and every result state gives false.
            when {
                searchState == SearchState.NotSearching && it.isEmpty() -> true
                searchState == SearchState.NotSearching && it.isNotEmpty() -> false
                searchState == SearchState.ProvidingTextInput || searchState == SearchState.Searching -> true
                else -> false
            }
        }
    }
    
    /**
     * Loading without text still counts as NotSearching.
     */
    fun updateSearchState(hasText: Boolean, isLoading: Boolean) {
        searchStateData.value = when {
            hasText && !isLoading -> SearchState.ProvidingTextInput
            hasText && isLoading -> SearchState.Searching
            else -> SearchState.NotSearching
        }
    }
    
    /**
     * These run in viewModelScope, so they are cancelled when the ViewModel is cleared, and each
     * returns its Job.
     */
    fun deleteAllSearchQueriesFromDb() = viewModelScope.launch { luisterDatabaseRepository.clearPodcasts() }
    fun deleteSearchQueryFromDb(searchQuery: SearchQuery) = viewModelScope.launch { luisterDatabaseRepository.deletePodcast(searchQuery) }
    fun insertSearchQueryIntoDb(searchQuery: SearchQuery) = viewModelScope.launch { luisterDatabaseRepository.savePodcast(searchQuery) }
    
    fun fetchSearchResultFromServer(searchQuery: String, itemType: String = "feed,feeditem") {
        searchQueryInput.value = searchQuery
        
        searchStateData.value = SearchState.Searching
        // A failed search ends as FoundNothing
        viewModelScope.launch(ExceptionHandlerFactory.create { searchStateData.postValue(SearchState.FoundNothing) }) {
            val response = podcastRepository.searchPodcasts(searchQuery, itemType)
            // A null response or a missing list becomes an empty list, so observers never receive
            // null.
            episodes.value = response?.results?.feedItem ?: emptyList()
            podcasts.value = response?.results?.feed ?: emptyList()

            // This is reached only after searchPodcasts returns, so a search that throws is not
            // saved to history.
            insertSearchQueryIntoDb(SearchQuery(searchQuery))
            
            val podcasts = response?.results?.feed
            val episodes = response?.results?.feedItem
            
            // For example, a non-empty feed list with an empty feedItem list gives
            // OnlyFoundPodcasts.
            searchStateData.value = when {
                !podcasts.isNullOrEmpty() && !episodes.isNullOrEmpty() -> SearchState.FoundPodcastAndEpisodes
                !podcasts.isNullOrEmpty() -> SearchState.OnlyFoundPodcasts
                !episodes.isNullOrEmpty() -> SearchState.OnlyFoundEpisodes
                else -> SearchState.FoundNothing
            }
        }
    }
}
