/*
 * Stores timer entries as JSON in private shared preferences, schedules enabled ones as exact
 * wake-up alarms that broadcast to TimerAlarmReceiver, and plays the alarm sound. updateEnabled
 * and updateTriggerTime copy an entry and pass the old and new versions to updateEntry, which
 * swaps both the stored value and the scheduled alarm. rescheduleEnabledTimers rebuilds alarms
 * from storage, while playAlarm and stopAlarm share one MediaPlayer and report its state through
 * alarmIsPlaying.
 */
package nl.obleria.npo.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import nl.obleria.npo.timer.background.TimerAlarmReceiver
import java.io.IOException
import timber.log.Timber

class TimerManager(private val context: Context, private val moshi: Moshi) {

    companion object {
        const val KEY_SHARED_PREF_TIMERS = "timers"
    }

    private val alarmManager by lazy { context.getSystemService(Context.ALARM_SERVICE) as AlarmManager }

    private var mediaPlayer: MediaPlayer? = null

    private val timerJsonAdapter by lazy { moshi.adapter(TimerEntry::class.java) }

    /**
     * Each timer is one JSON string stored under its id, so the keys here are timer ids.
     */
    private val timerSharedPref by lazy {
        context.getSharedPreferences(
            KEY_SHARED_PREF_TIMERS,
            Context.MODE_PRIVATE
        )
    }

    private val mutableAlarmIsPlaying = MutableLiveData(false)
    val alarmIsPlaying: LiveData<Boolean> = mutableAlarmIsPlaying

    /**
     * Android matches pending intents by request code and intent but ignores extras, so the
     * entry's hashCode keeps them apart; cancelling reaches only an alarm scheduled from an entry
     * equal in every field.
     */
    private fun createPendingIntent(timerEntry: TimerEntry): PendingIntent {
        val intent = Intent(context, TimerAlarmReceiver::class.java)
        intent.putExtra("timerId", timerEntry.id)
        val requestCode = timerEntry.hashCode()
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The new entry hashes to a different request code, so without cancelling first the old alarm
     * would still fire; the save after the remove rewrites the same id.
     */
    private fun updateEntry(oldEntry: TimerEntry, newEntry: TimerEntry) {
        removeTimer(oldEntry)
        cancelTimer(oldEntry)
        saveTimer(newEntry)
        if (newEntry.enabled) {
            scheduleTimer(newEntry)
        }
    }

    fun saveTimer(timerEntry: TimerEntry) {

        val editor = timerSharedPref.edit()
        editor.putString(timerEntry.id, timerJsonAdapter.toJson(timerEntry))
        editor.apply()
    }

    /**
     * Returns null when nothing is stored under the id or when parsing throws; the failure is only
     * logged.
     */
    fun loadTimer(id: String): TimerEntry? {
        return timerSharedPref.getString(id, null)?.run {
            try {
                timerJsonAdapter.fromJson(this)
            } catch (e: Exception) {
                Timber.w(e, "Unable to parse previously saved timer.")
                null
            }
        }
    }

    fun removeTimer(timerEntry: TimerEntry) {
        val editor = timerSharedPref.edit()
        editor.remove(timerEntry.id)
        editor.apply()
    }

    fun rescheduleEnabledTimers() {
        // Every saved entry is rescheduled, the alerts saved under their item ids included.
        timerSharedPref.all.keys
            .mapNotNull(::loadTimer)
            .filter(TimerEntry::enabled)
            .forEach(::scheduleTimer)
    }

    fun playAlarm(context: Context) {
        // The player of an earlier alarm is released, so it neither keeps sounding nor holds on.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
            )

            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            try {
                setDataSource(context, uri)
                prepare()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            start()
        }
        mutableAlarmIsPlaying.value = true
        // Handler() uses the calling thread's looper; after 30000 ms it stops whichever player is
        // current at that moment and clears the playing flag.
        Handler().postDelayed({
            mediaPlayer!!.stop()
            mutableAlarmIsPlaying.value = false
        }, 30000)
    }

    fun scheduleTimer(timerEntry: TimerEntry) {
        // An alarm keeps only the stored hour and minute, set on today's date: at 22:30 a 07:15
        // alarm is already past, so it moves to 07:15 tomorrow.
        val triggerTime = if (timerEntry.type == TimerEntry.TimerType.ALARM) {
            ZonedDateTime.now().withHour(timerEntry.triggerTime.hour).withMinute(timerEntry.triggerTime.minute)
                .truncatedTo(ChronoUnit.MINUTES)
                .run {
                    if (isBefore(ZonedDateTime.now()))
                        plusDays(1)
                    else
                        this
                }
        } else if (timerEntry.type == TimerEntry.TimerType.SLEEP_TIMER) {
            // A sleep timer keeps its full stored date, cut to whole seconds, and moves a day on
            // only if it is already past.
            timerEntry.triggerTime.truncatedTo(ChronoUnit.SECONDS)
                .run {
                    if (isBefore(ZonedDateTime.now()))
                        plusDays(1)
                    else
                        this
                }
        } else {
            // The remaining type, TOP_2000_ALERT, fires at its stored time unchanged.
            timerEntry.triggerTime
        }

        val pendingIntent = createPendingIntent(timerEntry)

        // From API 23 the alarm may fire even while the device idles in Doze; RTC_WAKEUP takes
        // wall-clock epoch milliseconds and wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime.toInstant().toEpochMilli(),
                pendingIntent
            )
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                triggerTime.toInstant().toEpochMilli(),
                pendingIntent
            )
        }
    }

    /**
     * Stops without releasing; the next playAlarm releases this player.
     */
    fun stopAlarm() {
        mediaPlayer?.stop()
        mutableAlarmIsPlaying.value = false
    }

    fun cancelTimer(timerEntry: TimerEntry) {
        val pendingIntent = createPendingIntent(timerEntry)
        alarmManager.cancel(pendingIntent)
    }

    fun updateEnabled(timerEntry: TimerEntry, enabled: Boolean): TimerEntry {
        val newEntry = timerEntry.copy(enabled = enabled)
        updateEntry(timerEntry, newEntry)
        return newEntry
    }

    fun updateTriggerTime(
        timerEntry: TimerEntry,
        hourOfDayOrMinutes: Int,
        minuteOfHourOrMilliseconds: Int
    ): TimerEntry {
        // Non-alarm entries ignore hourOfDayOrMinutes and fire that many minutes from now, so 45
        // gives now plus 45 minutes; alarms take the given hour and minute today, and
        // scheduleTimer moves them to tomorrow if that time is past.
        val triggerTime =
            if (timerEntry.type != TimerEntry.TimerType.ALARM)
                ZonedDateTime.now()
                    .plusMinutes(minuteOfHourOrMilliseconds.toLong())
                    .truncatedTo(ChronoUnit.MILLIS)
            else
                ZonedDateTime.now()
                    .withHour(hourOfDayOrMinutes)
                    .withMinute(minuteOfHourOrMilliseconds)
                    .truncatedTo(ChronoUnit.MINUTES)


        // An unchanged time returns the entry as is, touching neither storage nor alarms; a new
        // time also enables the entry.
        return if (timerEntry.triggerTime.isEqual(triggerTime)) {
            timerEntry
        } else {
            val newEntry = timerEntry.copy(
                triggerTime = triggerTime,
                enabled = true
            )
            updateEntry(timerEntry, newEntry)
            newEntry
        }
    }

}
