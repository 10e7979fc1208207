/*
 * Stores timers as JSON strings in the private "timers" preferences file, keyed by entry id, and
 * arms exact wake-up alarms that broadcast the id to TimerAlarmReceiver. Saving and scheduling are
 * separate calls. setEnabled combines them: it drops the old entry and its alarm, stores the copy,
 * and arms the copy only if it is enabled. restoreActiveTimers re-arms stored entries that are
 * enabled and of the alarm or chart-alert kind. A shared flow passes TimerEvent values to
 * collectors.
 */
package nl.obleria.npo.luister.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogger
import nl.obleria.npo.luister.timer.background.TimerAlarmReceiver

class TimerRepository(private val context: Context) {


    private val _events = MutableSharedFlow<TimerEvent>()
    val events: SharedFlow<TimerEvent> = _events


    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("timers", Context.MODE_PRIVATE)
    }

    /**
     * Lenient decoding lets entries saved with extra or unknown fields still load.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        coerceInputValues = true
        encodeDefaults = true
    }

    private fun createPendingIntent(entry: TimerEntry): PendingIntent {
        val intent = Intent(context, TimerAlarmReceiver::class.java)
        intent.putExtra("timerId", entry.id)

        // The request code is the entry's data-class hash, which covers every field, so
        // cancelAlarm only matches this PendingIntent when it is given an entry equal to the one
        // that was scheduled.
        return PendingIntent.getBroadcast(
            context,
            entry.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The old entry's alarm must be cancelled using the old entry itself, because a changed field
     * gives the copy a different hash and therefore a different PendingIntent.
     */
    private fun reschedule(oldEntry: TimerEntry, newEntry: TimerEntry) {
        removeTimer(oldEntry)
        cancelAlarm(oldEntry)
        saveTimer(newEntry)

        if (newEntry.enabled) {
            scheduleAlarm(newEntry)
        }
    }

    fun saveTimer(timerEntry: TimerEntry) {
        sharedPreferences.edit().apply {
            putString(timerEntry.id, json.encodeToString(timerEntry))
            apply()
        }
    }

    /**
     * Returns null both when nothing is stored under the id and when the stored value fails to
     * decode; only the second case is logged.
     */
    fun loadTimer(id: String): TimerEntry? {
        val savedTimer = sharedPreferences.getString(id, null)
        return if (savedTimer != null) {
            try {
                return json.decodeFromString<TimerEntry>(savedTimer)
            } catch (e: Exception) {
                AppLogger.log(e, "Unable to parse previously saved timer.")
                null
            }
        } else {
            null
        }
    }

    fun removeTimer(timerEntry: TimerEntry) {
        sharedPreferences.edit().apply {
            remove(timerEntry.id)
            apply()
        }
    }

    fun restoreActiveTimers() {
        // Only ALARM and CHART_ALERT entries are restored, whatever id they are saved under (chart
        // alerts use ids like "subscribed_chart_item-42"). UNLOAD_PLAYER timers are not.
        val timers = sharedPreferences.all.keys.mapNotNull {
            loadTimer(it)
        } .filter { it.enabled && (it.type == TimerEntry.TimerType.ALARM || it.type == TimerEntry.TimerType.CHART_ALERT) }

        for (timer in timers) {
            scheduleAlarm(timer)
        }
    }

    fun scheduleAlarm(timerEntry: TimerEntry) {
        // For ALARM entries only the hour and minute are kept, placed onto today in the system
        // zone. For example, at 14:30 an entry for 07:15 lands on 07:15 tomorrow. Other types fire
        // at their stored instant.
        val triggerTime = if (timerEntry.type == TimerEntry.TimerType.ALARM) {
            val newAlarmTime = ZonedDateTime.now()
                .withHour(timerEntry.triggerTime.hour)
                .withMinute(timerEntry.triggerTime.minute)
                .truncatedTo(ChronoUnit.MINUTES)
            if (newAlarmTime.isBefore(ZonedDateTime.now())) {
                // the time has already passed today, so set this for tomorrow
                newAlarmTime.plusDays(1)
            } else {
                newAlarmTime
            }
        } else {
            timerEntry.triggerTime
        }
        val pendingIntent = createPendingIntent(timerEntry)
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at that wall-clock time even in idle
        // mode, waking the device.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerTime.toInstant().toEpochMilli(),
            pendingIntent
        )
    }


    fun cancelAlarm(timerEntry: TimerEntry) {
        val pendingIntent = createPendingIntent(timerEntry)
        alarmManager.cancel(pendingIntent)
    }

    fun setEnabled(oldTimerEntry: TimerEntry, enabled: Boolean): TimerEntry {
        var newTimerEntry = oldTimerEntry.copy(enabled = enabled)
        reschedule(oldTimerEntry, newTimerEntry)
        return newTimerEntry
    }

    /**
     * The flow has no replay or buffer, so emit suspends until every current collector takes the
     * event, and an event sent when there are no collectors is dropped.
     */
    suspend fun emitEvent(event: TimerEvent) {
        _events.emit(event)
    }

    enum class TimerEvent {
        UNBIND_PLAYER_SERVICE,
    }
}
