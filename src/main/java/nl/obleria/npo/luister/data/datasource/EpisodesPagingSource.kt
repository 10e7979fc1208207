/*
 * Loads episodes for the Paging library, either for a podcast or for a program's broadcasts, one
 * numbered page per load call. The source to query is picked on every load from which pair of
 * object and repository was supplied, and if neither pair is complete, load fails without making a
 * request. Paging otherwise works as in the other sources here: page 1 first, forward-only keys,
 * an empty page ending the list, and exceptions or an Outcome error mapped to LoadResult.Error.
 */
package nl.obleria.npo.luister.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import logging.AppLogger
import app.result.Outcome
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.util.extensions.isNotNull
import retrofit2.HttpException
import java.io.IOException

class EpisodesPagingSource(
    private val podcastRepository: PodcastRepository?,
    private val programRepository: ProgramRepository?,
    private val podcast: Podcast?,
    private val program: Program?,
    private val orderBy: String,
    private val orderDirection: String,
) : PagingSource<Int, Episode>(
) {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Episode> {
        return try {
            val nextPageNumber = params.key ?: 1

            val response: Outcome<List<Episode>>?

            if (podcast != null && podcastRepository != null) {
                // A missing slug is sent as an empty string rather than null.
                response = podcastRepository.getEpisodes(podcast.slug ?: "", orderBy, orderDirection, nextPageNumber)
            } else if (program != null && programRepository != null) {
                response = programRepository.getBroadcasts(program.slug ?: "", orderBy, orderDirection, nextPageNumber)
            } else {
                return LoadResult.Error(Exception("No object found to get slug"))
            }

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
            AppLogger.e(e)
            LoadResult.Error(e)
        } catch (e: HttpException) {
            AppLogger.e(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Episode>): Int? {
        // Always refresh from the first page
        return 1
    }
}
