package nl.obleria.npo.guide.date

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import m.d.a.e_2
import m.d.a.f_2
import m.d.a.g_2
import m.d.a.q
import m.d.a.t
import m.d.a.v.c_2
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
     * Index 7 is offset 0 in this 15-entry list.
     */
    override val dates = createDateList()
    val epgItems = MutableLiveData<List<Epg>>()
    private var selectedDay: f_2 = dates[7]

    private fun fetchEpg() {
        // The LiveData starts with a value, so the non-null assertion fails only if null is later
        // posted.
        val dateToFetch = g_2.W(e_2.y(selectedDateWithPicker.value!!), q.t()).y()
        disposables += epgRepository.fetchEpg(dateToFetch)
            .subscribeBy(onError = { Timber.e(it) }, onSuccess = {
                val currentDate = t.Y()
                val epgs = it.data.map { item ->
                    item.currentPlayingItem = false
                    item.justMissedItem = false
                    item.nextPlayingItem = false
                    item
                }
                epgs.forEachIndexed { index, epg ->
                    if (epg.from?.t(currentDate) == true && epg.until?.s(currentDate) == true) {
                        epg.currentPlayingItem = true
                        // getOrNull skips the missing neighbour when the matching item is first or
                        // last.
                        epgs
                            .getOrNull(index + 1)
                            ?.nextPlayingItem = true
                        epgs
                            .getOrNull(index - 1)
                            ?.justMissedItem = true
                    }
                }
                epgItems.value = epgs
            })
    }

    private fun createDateList(): List<f_2> {
        val today = f_2.X()
        // Offsets -7..7 give 15 days; index i holds offset i - 7.
        return (-7..7).mapTo(mutableListOf()) {
            today.f0(it.toLong())
        }
    }

    override fun selectedDate(): f_2 = selectedDay

    override fun selectDate(index: Int) {
        // An index outside 0..14 throws.
        selectedDay = dates[index]
        fetchEpg()
        analyticsService.trackEvent(AnalyticsPage.EPG_DATE_SELECTION)
        analyticsService.trackClick(TrackingEvent.EpgDateSelectionEvent)
    }

    internal val selectedDateWithPicker = MutableLiveData<Long>(t.Y().y() * 1000)

    val selectedDateLabel: LiveData<String> = selectedDateWithPicker.map {
        return@map when {
            f_2.X().U(1).compareTo(e_2.y(it).n(q.t()).B()) == 0 -> "Gister"
            f_2.X().compareTo(e_2.y(it).n(q.t()).B()) == 0 -> "Vandaag"
            f_2.X().f0(1).compareTo(e_2.y(it).n(q.t()).B()) == 0 -> "Morgen"
            else -> c_2.i("EEEE, dd MMMM")
                .b(t.c0(e_2.y(it),
                    q.t()))
        }
    }
}
