/*
 * Holds the state for a Top 2000 screen: a date picker over a fixed week, loading tracks for the
 * selected date or for a search query, and per-track reminders. loadTop2000 and search each
 * dispose the previous request, toggle loading around the call, and post the result to
 * timelineState. subscribe and unsubscribe keep the repository's favorites and the timer entries
 * in step, keyed by track position. buildListItems turns a list of tracks into header and track
 * wrappers for the adapter, grouped by date and then by hour slot.
 */
package nl.obleria.npo.top2000

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.Disposable
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import nl.obleria.npo.AppConfig
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.model.Top2000Item
import nl.obleria.npo.station2.DateNavigator
import nl.obleria.npo.repository.Top2000Repository
import nl.obleria.npo.timer.TimerEntry
import nl.obleria.npo.timer.TimerManager
import nl.obleria.npo.util.extensions.applySingleSchedulers
import nl.obleria.npo.util.extensions.toFormattedString
import android.content.Context
import timber.log.Timber

class Top2000ViewModel(
   private val top2000Repository: Top2000Repository,
   private val timerRepository: TimerManager
) : DisposableViewModel(), DateNavigator {

   /**
    * The Boolean is true when the list came from search() and false when it came from
    * loadTop2000().
    */
   val timelineState = MutableLiveData<Pair<List<Top2000Item>, Boolean>>()
   val loading = MutableLiveData(false)
   val searchQuery = MutableLiveData<String>()
   val notificationsOn = MutableLiveData(false)
   val noResults = MutableLiveData<Boolean>()
   /**
    * Holds the latest request so that a new date load or search can dispose the previous one
    * before it posts stale results.
    */
   private var currentLoad: Disposable? = null
   /**
    * This runs during construction, before timeSlots and alertIdPrefix are set, so createDates
    * must not read them.
    */
   override val dates = createDates()
   /**
    * The first date left after filtering is the initial selection; if no date is left, today is
    * used.
    */
   private var selectedDate = dates.firstOrNull() ?: LocalDate.now()
   /**
    * Each hour from 0 to 23 has one slot, so every track's start hour matches exactly one header
    * in buildListItems.
    */
   val timeSlots = listOf(
      Top2000Header("00:00 - 01:00", 0),
      Top2000Header("01:00 - 02:00", 1),
      Top2000Header("02:00 - 03:00", 2),
      Top2000Header("03:00 - 04:00", 3),
      Top2000Header("04:00 - 05:00", 4),
      Top2000Header("05:00 - 06:00", 5),
      Top2000Header("06:00 - 07:00", 6),
      Top2000Header("07:00 - 08:00", 7),
      Top2000Header("08:00 - 09:00", 8),
      Top2000Header("09:00 - 10:00", 9),
      Top2000Header("10:00 - 11:00", 10),
      Top2000Header("11:00 - 12:00", 11),
      Top2000Header("12:00 - 13:00", 12),
      Top2000Header("13:00 - 14:00", 13),
      Top2000Header("14:00 - 15:00", 14),
      Top2000Header("15:00 - 16:00", 15),
      Top2000Header("16:00 - 17:00", 16),
      Top2000Header("17:00 - 18:00", 17),
      Top2000Header("18:00 - 19:00", 18),
      Top2000Header("19:00 - 20:00", 19),
      Top2000Header("20:00 - 21:00", 20),
      Top2000Header("21:00 - 22:00", 21),
      Top2000Header("22:00 - 23:00", 22),
      Top2000Header("23:00 - 24:00", 23)
   )

   /**
    * The alert id is this prefix plus the track position, so cancelAlert can rebuild the same id;
    * tracks that share a position would share one timer.
    */
   private val alertIdPrefix = "top_2000_alert_item-"

//  Generate array of dates from DEC 25 onwards and exclude past dates
   private fun createDates(): List<LocalDate> {
      val dates = mutableListOf<LocalDate>()
      // With six more days added, the list covers December 25 through 31.
      val startDate = LocalDate.of(2020, Month.DECEMBER, 25);

      dates.add(startDate)

      for (i in 1..6){
         val dateToAdd = startDate.plusDays(i.toLong())
         dates.add(dateToAdd)
      }

      // Past dates are dropped. On December 27 the list is December 27 to 31, and after December
      // 31 it is empty, so selectedDate falls back to today.
      return dates.filter { !it.isBefore(LocalDate.now()) }
   }

   //region Timers/Notifications

   private fun scheduleAlert(item: Top2000Item) {
      // The alert fires five minutes before the start, so a track at 14:00 gives 13:55. The entry
      // is saved before it is scheduled.
      val timer = TimerEntry(alertIdPrefix + item.position, TimerEntry.TimerType.TOP_2000_ALERT, item.startTime.minusMinutes(5), true)
      timerRepository.saveTimer(timer)
      timerRepository.scheduleTimer(timer)
   }

   private fun cancelAlert(item: Top2000Item) {
      // The entry is rebuilt with the same id and time that scheduleAlert used.
      val timer = TimerEntry(alertIdPrefix + item.position, TimerEntry.TimerType.TOP_2000_ALERT, item.startTime.minusMinutes(5), true)
      timerRepository.cancelTimer(timer)
      timerRepository.removeTimer(timer)
   }

   //endregion

   fun subscribe(item: Top2000Item) {
      top2000Repository.addFavorite(item)
      scheduleAlert(item)
   }

   fun unsubscribe(item: Top2000Item) {
      top2000Repository.removeFavorite(item)
      cancelAlert(item)
   }

   fun availableDates(): List<LocalDate> {
      return dates
   }

   override fun getSelectedDate(): LocalDate {
      return selectedDate
   }

   /**
    * The index must lie within dates; an index out of range throws before any load starts.
    */
   override fun selectDate(index: Int) {
      selectedDate = dates[index]
      loadTop2000()
   }

   fun resetSearch() {
      // Clears the query, sets notificationsOn to true, then reloads the selected date.
      searchQuery.value = ""
      notificationsOn.value = true
      loadTop2000()
   }

   fun buildListItems(context: Context, top200Items: List<Top2000Item>, isSearchResults: Boolean): MutableList<Top2000ListItemWrapper> {

      val items = mutableListOf<Top2000ListItemWrapper>()
      // mutableMapOf keeps insertion order, so dates appear in the order of their first track in
      // the input.
      val itemsGroupedByDate: MutableMap<LocalDate, MutableList<Top2000Item>> = mutableMapOf()

      top200Items.forEach { top2000Item ->
         val date = top2000Item.startTime.toLocalDate()
         val songsForDate = itemsGroupedByDate.getOrPut(date) { mutableListOf() }

         songsForDate.add(top2000Item)
      }

      itemsGroupedByDate.forEach { (_, songsPlayedOnThisDate) ->
         val remainingSongsForDate = songsPlayedOnThisDate.toMutableList()

         // Slots run in hour order, so tracks within a date come out sorted by hour but keep their
         // input order inside each hour.
         timeSlots.forEach { slot ->
            val songsPlayedInThisSlot = songsPlayedOnThisDate.filter { it.startTime.hour == slot.hour }

            val songsWithHeader = songsPlayedInThisSlot.map { Top2000ListItemWrapper(top2000Header = null, top2000Item = it) }

//          If there are songs in the list
            if (songsWithHeader.isNotEmpty()){
               // Only search results carry the date in the header, because they can span several
               // dates.
               if (!isSearchResults) {
                  items.add(Top2000ListItemWrapper(top2000Header = slot, top2000Item = null))
               }
               else {
                  // Every song in this group shares one date, so the first song's date is the
                  // group's date.
                  val firstSongOfDay = songsPlayedOnThisDate.firstOrNull()?.startTime?.toLocalDate()
                  val date = firstSongOfDay?.toFormattedString(context, AppConfig.dateShortFormatter)

                  val headerWithDate = date?.let {
                     // The header reads as the formatted date, four spaces, then the slot title,
                     // for example "14:00 - 15:00".
                     slot.copy(title = it + "    " + slot.title)
                  }

                  items.add(Top2000ListItemWrapper(top2000Header = headerWithDate, top2000Item = null))
               }
            }

            items.addAll(songsWithHeader)
            remainingSongsForDate.removeAll(songsPlayedInThisSlot)
         }
      }
      return items
   }


   fun showNoResults() {
      noResults.value = true
   }

   fun loadTop2000() {
      // postValue allows this to be called from any thread.
      loading.postValue(true)
      currentLoad?.dispose()
      // On error, only loading is cleared and the error is logged; timelineState keeps the
      // previous list.
      disposables += top2000Repository
         .filterByDate(selectedDate)
         .applySingleSchedulers()
         .subscribeBy(
            onError = {
               loading.postValue(false)
               Timber.e(it)
            },
            onSuccess = {
               loading.postValue(false)
               timelineState.postValue(it to false)
            }
         ).also { currentLoad = it }
   }

   fun isNotificationOn(item: Top2000Item): Boolean {
      // The bell state comes from the repository's favorites, not from the saved timers.
      return top2000Repository.isFavorite(item)
   }

   fun search() {
      loading.postValue(true)

      currentLoad?.dispose()
      // A null query is sent as an empty string.
      disposables += top2000Repository.searchItems(searchQuery.value.orEmpty())
         .applySingleSchedulers()
         .subscribeBy(
            onError = {
               loading.postValue(false)
               Timber.e(it)
            },
            onSuccess = {
               loading.postValue(false)
               timelineState.postValue(it to true)
            }
         ).also { currentLoad = it }
   }

}
