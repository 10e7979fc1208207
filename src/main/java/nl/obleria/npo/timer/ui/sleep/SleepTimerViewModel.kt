/*
 * Drives one timer row, either an alarm or a sleep timer, around a TimerEntry that is held in
 * timerField and updated only through TimerManager. For a sleep timer, picking minutes from a
 * popup menu enables and schedules the entry. A Handler loop then posts the remaining time to
 * countDownValue once a second until the trigger time passes. For an alarm, a time picker changes
 * the trigger time and the switch enables or disables the entry. Switch changes also send
 * analytics events.
 */
package nl.obleria.npo.timer.ui.sleep

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Handler
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.p.config.AppEnvironments
import nl.obleria.npo.p.config.Environment2
import nl.obleria.npo.player.playback.CachedPlayer
import nl.obleria.npo.timer.TimerEntry
import nl.obleria.npo.timer.TimerManager
import java.util.concurrent.TimeUnit

class SleepTimerViewModel(val timerRepository: TimerManager,private val analyticsService: TrackingManager, timerEntry: TimerEntry, private val playerViewModel: CachedPlayer) : ViewModel() {

    /**
     * Sleeptimer
     */
    val countDownValue = MutableLiveData<String>()
    /**
     * Minutes chosen from the sleep menu. The value stays 0 until an item is picked, and
     * onSwitchChanged takes 0 to mean no duration has been chosen yet.
     */
    private var sleepTimerSelectedTime : Long = 0
    /**
     * Records the chosen minutes, shows them as the coming countdown, stops any running tick loop
     * and leaves the entry disabled until the menu listener enables it again. For example,
     * sleep_thirty sets 30 and shows 00:30:00.
     */
    private fun onSleepItemSelected(item: MenuItem) {
        when(item.itemId){
            R.id.sleep_1->
                sleepTimerSelectedTime = 1
            R.id.sleep_hour-> {
                sleepTimerSelectedTime = 60
            }
            R.id.sleep_ten-> {
                sleepTimerSelectedTime = 10
            }
            R.id.sleep_thirty-> {
                sleepTimerSelectedTime = 30
            }
            R.id.sleep_twenty-> {
                sleepTimerSelectedTime = 20
            }
            R.id.sleep_two_hour-> {
                sleepTimerSelectedTime = 120
            }
        }
        val timerDuration = Duration.between(ZonedDateTime.now(), ZonedDateTime.now().plusMinutes(sleepTimerSelectedTime))

        countDownValue.postValue(formatDuration(timerDuration))
        handler.removeCallbacksAndMessages(null)
        timerField.value = timerRepository.updateEnabled(
            timerField.value!!,
            false
        )
    }

    /**
     * Gets from TimerManager an entry with hour 0 and the chosen minutes, enables it, and shows
     * the time left until the trigger time it returns. The entry is stored before it is scheduled.
     */
    private fun startSleepTimer() {
        var timer = timerRepository.updateTriggerTime(timerField.value!!,0, sleepTimerSelectedTime.toInt())
        timer = timerRepository.updateEnabled(
            timer,
            true
        )
        val timerDuration = Duration.between(ZonedDateTime.now(), timer.triggerTime)
        countDownValue.postValue(formatDuration(timerDuration)) // Display duration.
        timerField.value = timer
        timerRepository.scheduleTimer(timer)
    }

    /**
     * Only an enabled sleep timer is scheduled and counted down; any other entry is cancelled and
     * its countdown hidden. Pending ticks are removed first, so at most one tick loop runs.
     */
    private fun updateTimer(timer: TimerEntry) {
        when {
            timer.enabled && timer.type === TimerEntry.TimerType.SLEEP_TIMER -> {
                startSleepTimer();
                countDownVisibility.postValue(View.VISIBLE)
                handler.removeCallbacksAndMessages(null)
                startCountDown()
            }
            else -> {
                countDownVisibility.postValue(View.GONE)
                handler.removeCallbacksAndMessages(null)
                timerRepository.cancelTimer(timer)
            }
        }
    }

    /**
     * Created on the looper of the thread that builds the view model; every countdown tick runs
     * there.
     */
    private val handler = Handler()

    /**
     * Posts itself again every 1000 ms while the trigger time lies ahead. Once that time is
     * reached, it disables the entry and shows 00:00:00. It does nothing when there is no entry.
     */
    private fun startCountDown() {
        val triggerTime = timerField.value?.triggerTime
        if(triggerTime!=null) {
            val timerDuration = Duration.between(ZonedDateTime.now(), triggerTime)
            if (!timerDuration.isNegative && !timerDuration.isZero) {
                countDownValue.postValue(formatDuration(timerDuration))
                handler.postDelayed({ startCountDown() }, 1000)
            } else {
                timerField.value = timerRepository.updateEnabled(
                    timerField.value!!,
                    false
                )
                countDownValue.postValue(formatDuration(Duration.ZERO))
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Keeps hours within a day and minutes and seconds within their unit. For 5400 s: 1 h, then 90
     * - 60 = 30 min, then 5400 - 5400 = 0 s, giving "01:30:00". A 25-hour duration shows as
     * "01:00:00".
     */
    private fun formatDuration(timerDuration: Duration) : String {
        return String.format(
            "%02d:%02d:%02d",
            timerDuration.toHours() - TimeUnit.DAYS.toHours(timerDuration.toDays()),
            timerDuration.toMinutes() - TimeUnit.HOURS.toMinutes(timerDuration.toHours()),
            timerDuration.seconds - TimeUnit.MINUTES.toSeconds(timerDuration.toMinutes())
        )
    }

    /**
     * For an alarm, opens a time picker whose result only replaces the entry's trigger time. For a
     * sleep timer, opens the minutes menu anchored on the given view.
     */
    fun showTimerMenu(view: View) {
        val currentTimeEntry = timerField.value!!
        if (currentTimeEntry.type === TimerEntry.TimerType.ALARM) {
            val dialog = TimePickerDialog(view.context, R.style.AppTheme_Alarm_Dialog, { _, hour, minute ->
                timerField.value = timerRepository.updateTriggerTime(
                    currentTimeEntry,
                    hour,
                    minute
                )

            }, currentTimeEntry.triggerTime.hour, currentTimeEntry.triggerTime.minute, DateFormat.is24HourFormat(view.context))

            dialog.show()
            // The dialog's buttons exist only after it has been shown, so they are coloured after
            // show().
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))

        } else {
            val contextThemeWrapper = ContextThemeWrapper(view.context, R.style.PopupMenu)
            val popup = PopupMenu(contextThemeWrapper, view)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_sleeptimer, popup.menu)

            // The one-minute choice is offered only in the staging environment.
            popup.menu.findItem(R.id.sleep_1).isVisible = AppEnvironments.selectEnvironment() == Environment2.StagingEnvironment

            if (view.context is Activity && !(view.context as Activity).isFinishing) {
                popup.show()
            }

            // Picking an item first disables the entry and stops the ticks. This listener then
            // enables it again, so updateTimer schedules it and starts a fresh countdown.
            popup.setOnMenuItemClickListener {
                onSleepItemSelected(it)
                timerField.value = timerRepository.updateEnabled(
                    timerField.value!!,
                    true
                )
                updateTimer(timerField.value!!)
                true
            }
        }
    }

    /**
     * Alarm
     */

    val timerField = MutableLiveData<TimerEntry>()

    /**
     * Expects the view to be a SwitchCompat. An alarm simply follows the switch. A sleep timer is
     * enabled only when the switch is on and minutes have been chosen. Turning it on with no
     * minutes chosen shows zero and opens the menu so a duration can be picked.
     */
    fun onSwitchChanged(view: View) {
        val isChecked = (view as SwitchCompat).isChecked
        val isAlarm = timerField.value!!.type === TimerEntry.TimerType.ALARM
        val timer =
            when {
                isAlarm -> //alarm, always enabled/disabled
                    timerRepository.updateEnabled(
                        timerField.value!!,
                        isChecked
                    )

                else -> // sleep timer, enabled if there is a value and switch is turned on
                    timerRepository.updateEnabled(
                        timerField.value!!,
                        sleepTimerSelectedTime > 0 && isChecked
                    )
            }
        timerField.value = timer
        if(isAlarm){
            if(isChecked){
                analyticsService.trackEvent(nl.obleria.npo.analytics.AnalyticsPage.ALARM_SLEEP_TIMER_ALARM_ON)
                analyticsService.trackClick(TrackingEvent.SleepTimerOnEvent)
            }
            else{
                analyticsService.trackEvent(nl.obleria.npo.analytics.AnalyticsPage.ALARM_SLEEP_TIMER_ALARM_OFF)
                analyticsService.trackClick(TrackingEvent.SleepTimerOffEvent)
            }
        }
        else{
            if(isChecked){
                analyticsService.trackEvent(nl.obleria.npo.analytics.AnalyticsPage.ALARM_SLEEP_TIMER_SLEEPTIMER_ON)
                analyticsService.trackClick(TrackingEvent.SleepTimerOnEvent)

                if(sleepTimerSelectedTime > 0) {
                    updateTimer(timer)
                }
                else{
                    countDownValue.postValue(formatDuration(Duration.ZERO))
                    if(sleepTimerSelectedTime > 0) {
                        startCountDown()
                    }
                    showTimerMenu(view)
                }
            }
            else{
                analyticsService.trackEvent(nl.obleria.npo.analytics.AnalyticsPage.ALARM_SLEEP_TIMER_SLEEPTIMER_OFF)
                analyticsService.trackClick(TrackingEvent.SleepTimerOffEvent)

                // Turning the switch off passes a disabled entry, so updateTimer cancels it and
                // hides the countdown.
                updateTimer(timer)
            }
        }
    }

    private val countDownVisibility = MutableLiveData<Int>()
    /**
     * Property initialisers and init blocks run in file order. Because of this, the handler and
     * all the LiveData fields above already exist when this block sets them or starts the
     * countdown.
     */
    init {
        countDownVisibility.value = View.GONE
        timerField.value = timerEntry

        // Only a sleep timer shows a countdown on creation. An enabled entry whose trigger time is
        // still ahead resumes ticking.
        if(timerField.value!!.type == TimerEntry.TimerType.SLEEP_TIMER){
            when {
                // A trigger time in the past, or a disabled timer, shows zero.
                timerField.value!!.triggerTime.isBefore(ZonedDateTime.now()) || !timerField.value!!.enabled -> {
                    countDownValue.postValue(formatDuration(Duration.ZERO))
                }
                else -> {
                    val timerDuration = Duration.between(ZonedDateTime.now(), timerField.value!!.triggerTime)
                    countDownValue.postValue(formatDuration(timerDuration)) // Start countdown when loading fragment.
                    startCountDown()
                }
            }
        }
    }

    // Public so that TimerListViewModel, which builds these view models itself, can clear them.
    public override fun onCleared() {
        // Removes any pending tick, which ends the countdown loop.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

}
