/*
 * Pages search results for a fixed query, passing the page number as the repository offset and the
 * initial filter types on every request. Besides returning each page to Paging, load also
 * publishes side data through LiveData: all results seen so far, the filter list and a count.
 * These are set with setValue, so load must run on the main thread. Paging goes forward only and
 * stops at the first empty page.
 */
package nl.obleria.npo.luister.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.SearchResultType
import app.result.Outcome
import app.result.SearchFilterState
import logging.AppLogger
import nl.obleria.npo.luister.data.repository.SearchRepository
import nl.obleria.npo.luister.util.extensions.isNotNull
import retrofit2.HttpException
import java.io.IOException

class SearchItemPagingSource(
        private val searchRepository: SearchRepository,
        val query: String,
        val initialItems: List<SearchResultType>?
) : PagingSource<Int, Any>() {
    /**
     * Grows with each successful page, in load order; starts as an empty list.
     */
    val results = MutableLiveData<List<Any>?>(listOf())

    /**
     * Starts as initialItems and is replaced by the repository's filter types only when
     * initialItems is an empty list.
     */
    val filters = MutableLiveData<List<Any>?>(initialItems)

    /**
     * Stays -1 until the first successful page, then holds the outcome's position.
     */
    val totalCount = MutableLiveData<Int?>(-1)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            val outcome: Outcome<SearchFilterState> = searchRepository.search(
                    query = query,
                    filterTypes = initialItems,
                    offset = nextPageNumber,
            )
            var data: List<Any> = outcome.value.results
            val prevKey = null
            val nextKey = when  {
                data.isEmpty() -> null
                else -> nextPageNumber + 1
            }

            AppLogger.d("page: $nextPageNumber --> search items: ${data.take(3)} \n")

            if (isNotNull(outcome.error)) {
                return LoadResult.Error(
                        Exception("Encountered network error")
                )
            }

            // A null value stays null because of the safe call.
            results.value = results.value?.plus(outcome.value.results)
            // null initialItems gives false here, so filters become null; an empty list takes the
            // repository's filters.
            filters.value = when {
                initialItems?.isEmpty() == true -> outcome.value.filterTypes
                else -> initialItems
            }

            totalCount.value = outcome.value.position

            LoadResult.Page(
                    data = data,
                    prevKey = prevKey,
                    nextKey = nextKey
            )
        } catch (e: IOException) {
            AppLogger.e(e)
            LoadResult.Error(e)
        } catch (e: HttpException) {
            AppLogger.e(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return 1 // always refresh from the first page
    }
}
