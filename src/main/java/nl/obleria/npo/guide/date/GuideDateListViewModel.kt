/*
 * Holds the selected guide day and the guide items for it, and exposes both to the fragment as
 * LiveData. selectDate records the day, fetches the guide for the date in selectedDateWithPicker,
 * flags the on-air item and its neighbours, and publishes the list in epgItems. selectedDateLabel
 * turns the same picked milliseconds into a display label.
 */
package nl.obleria.npo.guide.date

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.repository.EpgRepository
import nl.obleria.npo.station2.DateNavigator
import nl.obleria.npo.data.model.Epg
import nl.obleria.npo.data.service.TrackingManager
import timber.log.Timber

class GuideDateListViewModel(
        private val epgRepository: EpgRepository,
        val analyticsService: TrackingManager
) :
    DisposableViewModel(),
    DateNavigator {

    /**
     * Fifteen consecutive dates, from seven days before today to seven days after.
     */
    override val dates = createDateList()
    val epgItems = MutableLiveData<List<Epg>>()
    /**
     * Must be declared after dates. Index 7 is today, because the list starts at offset -7.
     */
    private var selectedDay: LocalDate = dates[7]

    private fun fetchEpg() {
        // The picked milliseconds are converted to a date in the device time zone. The value is
        // set to a non-null time at construction.
        val dateToFetch = Instant.ofEpochMilli(selectedDateWithPicker.value!!).atZone(ZoneId.systemDefault()).toLocalDate()
        disposables += epgRepository.fetchEpg(dateToFetch)
            .subscribeBy(onError = { Timber.e(it) }, onSuccess = {
                val currentDate = ZonedDateTime.now()
                val epgs = it.data.map { item ->
                    item.isCurrentPlayingItem = false
                    item.isJustMissedItem = false
                    item.isNextPlayingItem = false
                    item
                }
                epgs.forEachIndexed { index, epg ->
                    if (epg.from?.isBefore(currentDate) == true && epg.until?.isAfter(currentDate) == true) {
                        epg.isCurrentPlayingItem = true
                        epgs
                            .getOrNull(index + 1)
                            ?.isNextPlayingItem = true
                        epgs
                            .getOrNull(index - 1)
                            ?.isJustMissedItem = true
                    }
                }
                epgItems.value = epgs
            })
    }

    private fun createDateList(): List<LocalDate> {
        val today = LocalDate.now()
        return (-7..7).mapTo(mutableListOf()) {
            today.plusDays(it.toLong())
        }
    }

    override fun getSelectedDate(): LocalDate = selectedDay

    override fun selectDate(index: Int) {
        // Throws for any index outside 0..14.
        selectedDay = dates[index]
        fetchEpg()
        analyticsService.trackEvent(AnalyticsPage.EPG_DATE_SELECTION)
        analyticsService.trackClick(TrackingEvent.EpgDateSelectionEvent)
    }

    internal val selectedDateWithPicker = MutableLiveData<Long>(ZonedDateTime.now().toEpochSecond() * 1000)

    /**
     * LocalDate.now() is read on each emission, so yesterday, today and tomorrow get fixed labels.
     * Any other day is formatted as weekday, two-digit day and month name in the default locale.
     */
    val selectedDateLabel: LiveData<String> = selectedDateWithPicker.map {
        return@map when {
            LocalDate.now().minusDays(1).compareTo(Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()) == 0 -> "Gister"
            LocalDate.now().compareTo(Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()) == 0 -> "Vandaag"
            LocalDate.now().plusDays(1).compareTo(Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()) == 0 -> "Morgen"
            else -> DateTimeFormatter.ofPattern("EEEE, dd MMMM")
                .format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(it),
                    ZoneId.systemDefault()))
        }
    }
}
