/*
 * Holds the state for a played-tracks screen, where a selected date drives both a display label
 * and a paged track list. setSelectedEpoch stores the date and calls retrievePlayedTracks, which
 * swaps in a new PlayedTracksPagingSource; switchMap then wraps it in a fresh Pager cached in
 * viewModelScope. A loop started in init polls now-playing data every eight seconds. Analytics
 * calls reuse the selected date as a label.
 */
package nl.obleria.npo.luister.playedtracks

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.time.Duration.Companion.seconds
import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import app.model.PlayedTrack
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.datasource.PlayedTracksPagingSource
import nl.obleria.npo.luister.data.repository.NowPlayingRepository
import nl.obleria.npo.luister.data.repository.PlayedTracksRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService

@SuppressLint("StaticFieldLeak")
class PlayedTracksViewModel(
    val context: Context,
    private val playedTracksRepository: PlayedTracksRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    private val channelService: ChannelService,
    val analyticsService: AnalyticsService
) : ViewModel() {

    // Vars
    var dateToFetch: LocalDate = LocalDate.now()

    /**
     * Milliseconds since epoch, built from whole seconds times 1000, so the initial value has no
     * sub-second part.
     */
    private var selectedEpoch = MutableLiveData(ZonedDateTime.now().toEpochSecond() * 1000)

    /**
     * Converts the instant to a local date in the system zone and checks it against today, then
     * yesterday. Any other date is formatted as full weekday, two-digit day and full month name in
     * the default locale, for example "Monday, 03 March".
     */
    val epochAsDateString: LiveData<String> = selectedEpoch.map { msEpoch ->
        val dateToday = LocalDate.now()
        val dateSelected = Instant.ofEpochMilli(msEpoch).atZone(ZoneId.systemDefault()).toLocalDate()

        val isSelectedDateToday = dateToday.compareTo(dateSelected) == 0
        val isSelectedDateYesterday = dateToday.minusDays(1).compareTo(dateSelected) == 0

        return@map when {
            isSelectedDateToday -> context.getString(R.string.display_date_today)
            isSelectedDateYesterday -> context.getString(R.string.display_date_yesterday)
            else -> DateTimeFormatter.ofPattern("EEEE, dd MMMM").format(
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(msEpoch),
                    ZoneId.systemDefault()
                )
            )
        }
    }

    /**
     * The starting source uses the current LocalDateTime string, but init replaces it at once
     * through retrievePlayedTracks.
     */
    private val pagingSource = MutableLiveData(
        PlayedTracksPagingSource(
            nowPlayingRepository,
            playedTracksRepository,
            LocalDateTime.now().toString()
        )
    )
    /**
     * Each source set on pagingSource gets its own Pager, whose factory returns that exact source
     * object. Changing the date therefore means replacing the source.
     */
    val playedTracks = pagingSource.switchMap {
        Pager(
            config = createPagingConfig(),
            pagingSourceFactory = { it }
        ).liveData.cachedIn(viewModelScope)
    }

    /**
     * Null whenever no upcoming track is inside its playing window.
     */
    val nowPlayingItem = MutableLiveData<PlayedTrack?>()

    // Functions
    init {

        // Update data on init
        retrievePlayedTracks()

        // Check if there is a "NowPlayingItem",
        // if so just show the temporary item instead of latest item
        fetchNowPlayingItem()
    }

    /**
     * The string reaches the paging source unchanged. retrievePlayedTracks passes either "today"
     * or an ISO local date such as yyyy-MM-dd.
     */
    fun fetchPlayedTracks(dateTime: String) {
        pagingSource.value = PlayedTracksPagingSource(
            nowPlayingRepository,
            playedTracksRepository,
            dateTime
        )
    }

    /**
     * The value is set before retrievePlayedTracks runs, so the reload reads the new epoch.
     */
    fun setSelectedEpoch(it: Long) {
        selectedEpoch.value = it
        retrievePlayedTracks()
    }

    /**
     * Pages hold 25 items; every other PagingConfig setting keeps its library default.
     */
    private fun createPagingConfig() = PagingConfig(
        pageSize = 25,
    )

    // Tracking
    private val trackingDate: String get() = run {
        // Yields an empty string if no epoch is set. Otherwise it follows the same today/yesterday
        // rule as epochAsDateString, but uses the pattern dd-MM-y, so 5 March gives "05-03-"
        // followed by the year.
        selectedEpoch.value?.let { msEpoch ->
            val dateToday = LocalDate.now()
            val dateSelected =
                Instant.ofEpochMilli(msEpoch).atZone(ZoneId.systemDefault()).toLocalDate()

            val isSelectedDateToday = dateToday.compareTo(dateSelected) == 0
            val isSelectedDateYesterday = dateToday.minusDays(1).compareTo(dateSelected) == 0

            return@let when {
                isSelectedDateToday -> context.getString(R.string.display_date_today)
                isSelectedDateYesterday -> context.getString(R.string.display_date_yesterday)
                else -> DateTimeFormatter.ofPattern("dd-MM-y").format(
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(msEpoch), ZoneId.systemDefault())
                )
            }
        }.orEmpty()
    }

    private val pageContext: ChapterPageEvent by lazy {
        ChapterPageEvent.PlayedTracksIndex
    }

    fun trackPlayedTracksView() {
        analyticsService.trackEvent(
            pageContext, AnalyticsEvent2.PlayedTracksFilterEvent(
                trackingDate
            )
        )
    }

    private fun fetchNowPlayingItem() {
        // Runs on the IO dispatcher, which is why results go out with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                // Only the second element of the returned pair is used.
                val (_, nextTrack) = nowPlayingRepository.getNowPlayingData(
                    channelService.getSelectedChannelSlug()
                )

                // True only when nextTrack and its until time are non-null and until is still
                // later than now.
                val isNowPlaying = nextTrack?.until?.isAfter(LocalDateTime.now()) == true

                // Post "null" value if no currently playing song is available
                nowPlayingItem.postValue(if (isNowPlaying) nextTrack else null)

                // The loop stops once viewModelScope is cancelled, because isActive then turns
                // false.
                delay(8.seconds)
            }
        }
    }

    fun trackPageView() {
        analyticsService.trackPage(pageContext)
    }

    fun retrievePlayedTracks() {
        // Runs on viewModelScope's main dispatcher, so setting pagingSource.value inside
        // fetchPlayedTracks happens on the main thread.
        viewModelScope.launch {
            val msEpoch = selectedEpoch.value ?: return@launch

            val parsedDate = ZonedDateTime
                .ofInstant(Instant.ofEpochMilli(msEpoch), ZoneId.systemDefault())

            dateToFetch = parsedDate.truncatedTo(ChronoUnit.DAYS).toLocalDate()
            // When the selected day is today in the system zone, the literal "today" is sent
            // instead of the date string.
            if (dateToFetch == ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).toLocalDate()) {
                fetchPlayedTracks("today")
            } else {
                fetchPlayedTracks(dateToFetch.toString())
            }
        }
    }
}
