/*
 * Drives the sleep timer's countdown display, keeping an HH:MM:SS string in countDownText while
 * the repository holds the real timer state. On creation it resumes counting from the repository's
 * remaining millis if a timer is active, and otherwise shows zeros. setTimer and cancelTimer
 * update both the display and the repository.
 */
package nl.obleria.npo.luister.sleeptimer

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent2
import analytics.events.ChapterPageEvent
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.service.AnalyticsService

class SleepTimerViewModel(
    private val repository: SleepTimerRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    private var countDownJob: Job? = null
    val countDownText = MutableLiveData<String>()

    private val pageContext: ChapterPageEvent by lazy {
        ChapterPageEvent.SleepTimerIndex
    }

    init {
        if (repository.isSleepTimerActive()) {
            val remaining = repository.getRemainingMillis()
            startCountDown(remaining)
        } else {
            val duration = Duration.ZERO
            countDownText.value = formatDuration(duration)
        }
    }

    /**
     * Hours are counted within the day, minutes within the hour and seconds within the minute,
     * each floored at zero; for example, 3,723,000 ms gives 01:02:03.
     */
    private fun formatDuration(duration: Duration) =
        String.format(
            "%02d:%02d:%02d",
            (duration.toHours() - TimeUnit.DAYS.toHours(duration.toDays())).coerceAtLeast(0L),
            (duration.toMinutes() - TimeUnit.HOURS.toMinutes(duration.toHours())).coerceAtLeast(0L),
            (duration.seconds - TimeUnit.MINUTES.toSeconds(duration.toMinutes())).coerceAtLeast(0L)
        )

    private fun startCountDown(millis: Long) {
        // Cancelling first keeps a single loop writing countDownText when a new time is set.
        countDownJob?.cancel()
        var remaining = millis
        val duration = Duration.ofMillis(remaining)
        countDownText.value = formatDuration(duration)

        countDownJob = viewModelScope.launch {
            while (remaining > 0) {
                delay(1000)
                // Counts down in whole-second steps, so a start of 2,500 ms shows 00:00:01, then
                // 00:00:00, then a negative value that also formats as 00:00:00 and ends the loop.
                remaining -= 1000
                val duration = Duration.ofMillis(remaining)
                countDownText.value = formatDuration(duration)
            }
        }
    }

    fun cancelTimer() {
        countDownJob?.cancel()
        val duration = Duration.ZERO
        // LiveData.setValue is only allowed on the main thread, so calls from other threads post
        // the reset instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            countDownText.value = formatDuration(duration)
        } else {
            countDownText.postValue(formatDuration(duration))
        }
        repository.cancelSleepTimer()
    }

    fun setTimer(millis: Long) {
        startCountDown(millis)
        repository.setSleepTimer(millis)
    }

    fun trackSelection(value: String) {
        analyticsService.trackEvent(
            pageContext,
            AnalyticsEvent2.SleepTimerValueEvent(value)
        )
    }

    val isSleepTimerActive: Boolean
        get() = repository.isSleepTimerActive()

    fun trackPageView() {
        analyticsService.trackPageView(pageContext)
    }
}
