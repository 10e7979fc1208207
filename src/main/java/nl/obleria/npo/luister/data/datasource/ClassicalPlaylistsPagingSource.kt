/*
 * Loads classical playlists for the Paging library, requesting one numbered page per load call
 * from ClassicalRepository with a fixed ordering. Loading only moves forward from page 1, and the
 * first empty page stops further appends. A thrown IOException or HttpException is logged, and it
 * or an error in the returned Outcome is turned into LoadResult.Error.
 */
package nl.obleria.npo.luister.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import logging.AppLogger
import app.result.Outcome
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.util.extensions.isNotNull
import retrofit2.HttpException
import java.io.IOException

class ClassicalPlaylistsPagingSource(private val classicalRepository: ClassicalRepository,
                                     private val orderBy: String,
                                     private val orderDirection: String,

) : PagingSource<Int, ClassicalPlaylist>(
) {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClassicalPlaylist> {
        return try {
            val nextPageNumber = params.key ?: 1

            val response: Outcome<List<ClassicalPlaylist>>? =
                classicalRepository.getClassicalPlaylists(orderBy, orderDirection, page = nextPageNumber)

            // A null prevKey means Paging never prepends, so earlier pages are never fetched
            // backwards.
            val prevKey = null
            val nextKey = if (response!!.value!!.isNotEmpty()) nextPageNumber + 1 else null

            when (isNotNull(response.error)) {
                true -> LoadResult.Error(Exception(
                    "Encountered network error"))
                else -> LoadResult.Page(
                    data = response.value!!,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        } catch (e: IOException) {
            // Logging before returning keeps the cause visible, while LoadResult.Error lets the
            // pager show a retry state instead of the exception escaping load.
            AppLogger.e(e)
            LoadResult.Error(e)
        } catch (e: HttpException) {
            AppLogger.e(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ClassicalPlaylist>): Int? {
        // Always refresh from the first page
        return 1
    }
}
