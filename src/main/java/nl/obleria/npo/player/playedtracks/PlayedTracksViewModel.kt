/*
 * Holds the date the user picked as epoch milliseconds and derives from it a day label and a paged
 * list of played tracks. selectDate is the only entry point that changes state. It updates the
 * date, moves the paging start hour, and swaps in a new pagedTracks LiveData. Observers must read
 * pagedTracks again after each call, because they stay attached to the old stream until then.
 */
package nl.obleria.npo.player.playedtracks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import nl.obleria.npo.auth.SpotifyAuth
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.ListItem
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.datasource.PlayedTracksPagingSource
import nl.obleria.npo.repository.PlayedTracksRepository

class PlayedTracksViewModel(
    private val playedTracksRepository: PlayedTracksRepository,
    val spotifyService: SpotifyAuth,
    val analyticsService: TrackingManager
) : DisposableViewModel() {
    /**
     * Starts at the current time in whole seconds times 1000, so the sub-second part is dropped.
     */
    private val epochMillis: MutableLiveData<Long> =
        MutableLiveData(ZonedDateTime.now().toEpochSecond() * 1000)

    /**
     * Each millisecond value is turned into a local date in the system zone. A match with today
     * gives "Vandaag", a match with yesterday gives "Gisteren", and any other date gives the
     * formatted weekday, day and month.
     */
    val dayLabel: LiveData<String> = epochMillis.map {
        if (LocalDate.now()
                .compareTo(Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()) == 0
        ) {
            "Vandaag"
        } else if (LocalDate.now()
                .minusDays(1)
                .compareTo(Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()) == 0
        ) {
            "Gisteren"
        } else {
            // ofPattern without a locale uses the default locale, so the names of the weekday and
            // month follow the device language.
            DateTimeFormatter.ofPattern("EEEE, dd MMMM")
                .format(
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                )
        }
    }

    private val currentHour: MutableLiveData<ZonedDateTime> = MutableLiveData(nextHour())

    /**
     * Rounds the current time up to the next whole hour. For example, 14:37 becomes 15:00.
     */
    private fun nextHour(): ZonedDateTime {
        return ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1)
    }

    /**
     * Whether the track list is being updated for a newly selected date.
     */
    var updating = true

    /**
     * The factory reads currentHour each time a paging source is created, and the !! holds because
     * currentHour starts non-null. cachedIn keeps loaded pages for as long as the view model
     * lives.
     */
    var pagedTracks: LiveData<PagingData<ListItem>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { PlayedTracksPagingSource(playedTracksRepository, currentHour.value!!) },
        initialKey = null
    ).liveData.cachedIn(viewModelScope)

    fun selectDate(l: Long) {
        updating = true
        val current = ZonedDateTime.ofInstant(Instant.ofEpochMilli(l), ZoneId.systemDefault())
        epochMillis.value = l
        val now = nextHour()
        // Another day starts paging from the end of that day, today from the next hour
        currentHour.value = if (now.toLocalDate() != current.toLocalDate()) {
            // Midnight after the chosen day. For example, choosing 3 March 10:00 gives 4 March
            // 00:00, so paging runs back from the end of that day.
            current.truncatedTo(ChronoUnit.DAYS).plusDays(1)
        } else {
            nextHour()
        }
        // A new Pager replaces the field rather than invalidating the old source. The previous
        // LiveData stays cached in viewModelScope.
        pagedTracks = Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { PlayedTracksPagingSource(playedTracksRepository, currentHour.value!!) },
            initialKey = null
        ).liveData.cachedIn(viewModelScope)

        updating = false
    }
}
