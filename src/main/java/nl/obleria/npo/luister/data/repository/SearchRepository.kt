/*
 * Keeps a search history through the DAO and runs GraphQL searches through Apollo. History writes
 * are launched on a process-wide scope and return their Job without waiting. History reads come
 * back as LiveData, and search is a suspend call that wraps either results or an error in an
 * Outcome.
 */
package nl.obleria.npo.luister.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.graphql.SearchQuery
import kotlinx.coroutines.launch
import dao.PlayerItemProgressLiveDao
import app.mapper.SearchResultMapper
import app.model.SearchResultType
import app.model.SearchedQuery
import nl.obleria.npo.luister.data.model.SearchFilterType
import nl.obleria.npo.luister.data.service.ChannelService
import app.result.Outcome
import app.result.SearchFilterState
import timber.log.Timber
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class SearchRepository(
    private val apolloClient: ApolloClient,
    private val channelService: ChannelService,
    private val searchHistoryDao: PlayerItemProgressLiveDao
) {

    /**
     * Tied to the process lifecycle rather than a screen, so history writes keep running after the
     * calling screen closes.
     */
    private val coroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    fun deleteAllSearchedQueries() = coroutineScope.launch {
        searchHistoryDao.deleteAll()
    }

    fun deleteSearchQuery(searchedQuery: SearchedQuery) = coroutineScope.launch {
        searchHistoryDao.deleteItem(searchedQuery)
    }

    fun insertSearchedQuery(searchedQuery: SearchedQuery) = coroutineScope.launch {
        searchHistoryDao.insertItem(searchedQuery)
    }

    fun getSearchedQueries(): LiveData<List<SearchedQuery>> = searchHistoryDao.observeAll()


    suspend fun search(query: String, filterTypes: List<SearchResultType>?, offset: Int = 1, limit: Int = 25): Outcome<SearchFilterState> {
        // A null or empty list means every SearchFilterType. Both branches then drop UNKNOWN, so
        // passing only UNKNOWN-typed filters sends an empty type list.
        val types = if (filterTypes.isNullOrEmpty()) {
            SearchFilterType.values().map { it.value }
        } else {
            filterTypes.map { it.type.value }
        }.filter { it != SearchFilterType.UNKNOWN.value }

        return try {
            // The second argument is sent as absent. Defaults request 25 results starting at
            // offset 1.
            val searchQuery = SearchQuery(query, Optional.presentIfNotNull(null), types, limit, offset)
            val res = apolloClient.query(searchQuery).execute()
            Outcome(SearchResultMapper.toSearchResult(res))
        } catch (e: Exception) {
            Timber.e(e)
            return Outcome(SearchFilterState(), e)
        }
    }
}
