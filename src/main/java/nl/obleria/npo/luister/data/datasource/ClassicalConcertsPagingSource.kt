/*
 * Loads classical concerts for the Paging library, one numbered page per load call, from
 * ClassicalRepository using the ordering fixed at construction and, when a program is given, its
 * slug. Keys only move forward, and an empty page ends the list. Exceptions and an error inside
 * the returned Outcome both become LoadResult.Error, so the pager shows a failure state.
 */
package nl.obleria.npo.luister.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import logging.AppLogger
import app.result.Outcome
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.repository.ClassicalRepository
import nl.obleria.npo.luister.util.extensions.isNotNull
import retrofit2.HttpException
import java.io.IOException

class ClassicalConcertsPagingSource(private val classicalRepository: ClassicalRepository,
                                    private val orderBy: String,
                                    private val orderDirection: String,
                                    private val program: Program?
) : PagingSource<Int, ClassicalConcert>(
) {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClassicalConcert> {
        return try {
            // The first load has no key, so numbering starts at 1; later loads receive the nextKey
            // produced below.
            val nextPageNumber = params.key ?: 1

            val response: Outcome<List<ClassicalConcert>>? =
                classicalRepository.getClassicalConcerts(orderBy, orderDirection, program?.slug, page = nextPageNumber)

            val prevKey = null
            // Example: page 3 with 20 concerts gives nextKey 4, while an empty page gives null,
            // which tells Paging there is nothing more to append.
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
            AppLogger.e(e)
            LoadResult.Error(e)
        } catch (e: HttpException) {
            AppLogger.e(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ClassicalConcert>): Int? {
        // Always refresh from the first page
        return 1
    }
}
