/*
 * Loads one day's played tracks backwards in six-hour windows, each page key being the newer end
 * of the window fetched from the repository.
 */
package nl.obleria.npo.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import nl.obleria.npo.data.model.ListItem
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.repository.PlayedTracksRepository
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import retrofit2.HttpException

class PlayedTracksPagingSource(
    private val playedTracksRepository: PlayedTracksRepository,
    private val userSelectedDate: ZonedDateTime
) :
    PagingSource<ZonedDateTime, ListItem>() {

    // A refresh starts again from the selected date.
    override fun getRefreshKey(state: PagingState<ZonedDateTime, ListItem>): ZonedDateTime? = null

    override suspend fun load(params: LoadParams<ZonedDateTime>): LoadResult<ZonedDateTime, ListItem> =
        try {
            // Each page covers the six hours before its key
            val from = params.key ?: userSelectedDate.minusSeconds(1)
            val until = from.minusHours(6)
            val response = playedTracksRepository.getPlayedTracks(until, from)
            // Keeps only tracks ending on the selected date in UTC, which drops the previous day's
            // tracks from the window that crosses midnight and any track with a null until.
            val paginatedList = response.filter { it.until?.toLocalDate() == userSelectedDate.withZoneSameInstant(ZoneOffset.UTC).toLocalDate() }

            // With a first key of 23:59:59, the next keys are 17:59:59, 11:59:59 and 05:59:59; the
            // window from 05:59:59 reaches the day before, so it gets a null next key and paging
            // ends.
            LoadResult.Page(
                data = paginatedList,
                prevKey = null,
                nextKey = if (from.toLocalDate() != until.toLocalDate()) null else until
            )

        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
}
