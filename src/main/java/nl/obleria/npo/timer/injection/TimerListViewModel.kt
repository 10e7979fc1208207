/*
 * Owns the two timer rows: one SleepTimerViewModel for the alarm and one for the sleep timer. Each
 * is seeded with the entry that TimerManager holds for its type, or with a default entry when none
 * is stored. This model creates those child models, so it also clears them.
 */
package nl.obleria.npo.timer.injection

import androidx.lifecycle.ViewModel
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.player.playback.CachedPlayer
import nl.obleria.npo.timer.TimerEntry
import nl.obleria.npo.timer.TimerManager
import nl.obleria.npo.timer.ui.sleep.SleepTimerViewModel
import java.util.Locale

class TimerListViewModel(private val timerRepository: TimerManager, private val analyticsService: TrackingManager, private val playerViewModel: CachedPlayer) : ViewModel() {

    /**
     * Uses the 24-hour pattern, whatever the locale.
     */
    val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())

    val alarm: SleepTimerViewModel = SleepTimerViewModel(
        timerRepository,
        analyticsService,
        getOrCreateEntry(TimerEntry.TimerType.ALARM),
        playerViewModel
    )

    val sleepTimer: SleepTimerViewModel = SleepTimerViewModel(
        timerRepository,
        analyticsService,
        getOrCreateEntry(TimerEntry.TimerType.SLEEP_TIMER),
        playerViewModel
    )

    /**
     * An entry is looked up by the type's name. With none stored, the default uses that name as
     * its id, is disabled and fires today at 08:00. For example, at 14:37:12.5 the default trigger
     * time becomes 08:00:00.0 of the same day, because truncatedTo drops the seconds and
     * nanoseconds.
     */
    fun getOrCreateEntry(timerType: TimerEntry.TimerType): TimerEntry =
        timerRepository.loadTimer(timerType.name) ?: TimerEntry(
            timerType.name,
            timerType,
            ZonedDateTime.now().withHour(8).withMinute(0).truncatedTo(ChronoUnit.MINUTES),
            false
        )

    // The timer view models are built here rather than by a ViewModelProvider, so nothing else
    // clears them.
    override fun onCleared() {
        // Stops the pending countdown ticks of both rows.
        alarm.onCleared()
        sleepTimer.onCleared()
        super.onCleared()
    }

}
