/*
 * Holds the guide screen's chosen day and loads the broadcasts for it, exposing the list, a load
 * state and a display label as LiveData. The chosen moment is kept in two forms: as epoch
 * milliseconds, which feed the label and the tracking text, and as a LocalDate, which the
 * repository query reads. Construction starts a first load for today. selectEpochMillis resets the
 * list and state, updates both forms and loads again. The tracking methods report the guide page
 * and the chosen day to the analytics service.
 */
package nl.obleria.npo.luister.guide

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.DataState
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.repository.ProgramRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.util.extensions.isNotNull

@SuppressLint("StaticFieldLeak")
class GuideViewModel(
    val context: Context,
    private val programRepository: ProgramRepository,
    private val analyticsService: AnalyticsService
) :
    ViewModel() {

    val broadcasts = MutableLiveData<List<Episode>>()
    /**
     * The start value is the current time in whole seconds times 1000, so the sub-second part is
     * dropped. Only the calendar day it falls on is used below.
     */
    private var epochMillis: MutableLiveData<Long> = MutableLiveData(ZonedDateTime.now().toEpochSecond() * 1000)
    var date: LocalDate = LocalDate.now()
        private set
    val dataState: MutableLiveData<DataState> = MutableLiveData(DataState.INITIAL)

    /**
     * Maps the chosen moment, taken in the system zone, to the today, yesterday or tomorrow
     * strings. Any other day is shown as the full weekday name, a two-digit day and the full month
     * name, with no year.
     */
    val dateLabel: LiveData<String> = epochMillis.map {
        val today = LocalDate.now()
        val selectedDate = Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()

        return@map when {
            today.compareTo(selectedDate) == 0 -> context.getString(R.string.display_date_today)
            today.minusDays(1).compareTo(selectedDate) == 0 -> context.getString(R.string.display_date_yesterday)
            today.plusDays(1).compareTo(selectedDate) == 0 -> context.getString(R.string.display_date_tomorrow)
            else -> DateTimeFormatter.ofPattern("EEEE, dd MMMM")
                .format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()))
        }
    }

    var isFirstLoad = true

    init {
        fetchBroadcasts()
    }

    fun selectEpochMillis(epoch: Long) {
        dataState.value = DataState.LOADING
        broadcasts.value = listOf()
        epochMillis.value = epoch
        // date must be set before fetchBroadcasts runs, because the fetch reads it. Converting in
        // the system zone gives the same calendar day that the label shows.
        date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(epoch), ZoneId.systemDefault()).truncatedTo(
            ChronoUnit.DAYS).toLocalDate()
        fetchBroadcasts()
    }

    fun fetchBroadcasts() {
        viewModelScope.launch {
            // The repository receives the date in ISO form, year-month-day.
            val outcome = programRepository.getBroadcasts(date.toString())
            broadcasts.postValue(outcome.value)
            // An error takes precedence over the list. Otherwise an empty list gives EMPTY and a
            // list with entries gives SUCCESS.
            dataState.value = when {
                isNotNull(outcome.error) -> DataState.ERROR
                outcome.value!!.isEmpty() -> DataState.EMPTY
                outcome.value.isNotEmpty() -> DataState.SUCCESS
                else -> DataState.LOADING
            }
        }
    }

    /**
     * Analytics
     */
    private val trackingDateText: String get() = run lazy@{
        // This is evaluated again on each read, so it follows the latest selection. An unset epoch
        // gives an empty string, and days other than the three named ones use the dd-MM-y pattern
        // instead of the screen label's format.
        val today = LocalDate.now()
        val selectedDate = epochMillis.value?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }

        return@lazy when {
            selectedDate == null -> ""
            today.compareTo(selectedDate) == 0 -> context.getString(R.string.display_date_today)
            today.minusDays(1).compareTo(selectedDate) == 0 -> context.getString(R.string.display_date_yesterday)
            today.plusDays(1).compareTo(selectedDate) == 0 -> context.getString(R.string.display_date_tomorrow)
            else -> DateTimeFormatter.ofPattern("dd-MM-y").format(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis.value!!), ZoneId.systemDefault())
            )
        }
    }

    private val pageContext: ChapterPageEvent by lazy {
        return@lazy ChapterPageEvent.GuideIndex
    }

    fun trackPageView() {
        // Sends the current day text as a filter event under the GuideIndex page context.
        analyticsService.trackEvent(pageContext, AnalyticsEvent.GuideFilterEvent(trackingDateText))
    }

    fun trackPageLeave() {
        analyticsService.trackPageLeave(pageContext)
    }
}
