/*
 * Loads the tracks played on a given date, one page at a time, for the Paging library. The page
 * number is passed to the repository as its offset, starting at 1. Only forward keys are produced,
 * and an empty page ends the list. On the first page for "today", the current now-playing track is
 * put at the top if it is still running and not already listed.
 */
package nl.obleria.npo.luister.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.PlayedTrack
import app.result.Outcome
import logging.AppLogger
import nl.obleria.npo.luister.data.repository.NowPlayingRepository
import nl.obleria.npo.luister.data.repository.PlayedTracksRepository
import nl.obleria.npo.luister.util.extensions.isNotNull
import retrofit2.HttpException
import java.io.IOException
import java.time.LocalDateTime

/**
 * date is passed to the repository unchanged; only the exact value "today" triggers the
 * now-playing merge.
 */
class PlayedTracksPagingSource(
        private val nowPlayingRepository: NowPlayingRepository,
        private val playedTracksRepository: PlayedTracksRepository,
        private val date: String) : PagingSource<Int, PlayedTrack>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PlayedTrack> {
        return try {
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            val outcome = playedTracksRepository.getPlayedTracks(
                    channelSlug = null,
                    date = date,
                    offset = nextPageNumber,
            )

            val prevKey = null
            // An empty page stops paging; a non-empty page 3 gives nextKey 4.
            val nextKey = if (outcome.value.isEmpty()) null else nextPageNumber + 1

            AppLogger.d("page: $nextPageNumber --> tracks: ${outcome.value.take(3)}")

            // The repository's error is reported as a generic exception, so the page data computed
            // above is dropped.
            if (isNotNull(outcome.error)) {
                return LoadResult.Error(
                        Exception("Encountered network error")
                )
            }

            // Only page 1 gets the merge, so the now-playing track can appear at most once, at the
            // head of the list.
            val tracks = if (nextPageNumber == 1 && date == "today")
                getPlayedDataWithPlaying(outcome)
            else
                outcome.value

            LoadResult.Page(
                    data = tracks,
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

    /**
     * Fetches the now-playing data and prepends it to the given tracks only when its until time is
     * set and later than now, and no track in the list shares its id; otherwise the list is
     * returned as is.
     */
    private suspend fun getPlayedDataWithPlaying(outcome: Outcome<List<PlayedTrack>>): List<PlayedTrack> {
        var resultTracks = outcome.value
        val (_, currentNowPlayingData) = nowPlayingRepository.getNowPlayingData(null)

        if (currentNowPlayingData != null && currentNowPlayingData.until != null) {
            val hasNowPlayingAsFirst = currentNowPlayingData.until.isAfter(LocalDateTime.now())
            // Matching by id keeps the track from showing twice once the repository already lists
            // it as played.
            val nothingInCurrentList = outcome.value.none { it.id == currentNowPlayingData.id }

            if (hasNowPlayingAsFirst && nothingInCurrentList) {
                AppLogger.d("getPlayedDataWithPlaying: ADDING FIRST = ${currentNowPlayingData.song}")
                resultTracks = listOf(currentNowPlayingData) + resultTracks
            }
        }

        return resultTracks
    }

    override fun getRefreshKey(state: PagingState<Int, PlayedTrack>): Int? {
        // The scroll position in state is ignored, so every refresh reloads from the top.
        return 1 // always refresh from the first page
    }
}
