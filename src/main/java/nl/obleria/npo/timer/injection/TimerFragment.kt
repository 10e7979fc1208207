/*
 * Shows the alarm and sleep timer rows of the timer screen, plus stop controls for a ringing
 * alarm. Both rows bind to one TimerListViewModel that is shared with the host activity. That
 * model gives each row its own SleepTimerViewModel as state, and it serves as the settings object
 * itself. TimerManager is injected in onViewCreated, and its alarmIsPlaying LiveData then drives
 * the visibility of the stop controls.
 */
package nl.obleria.npo.timer.injection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.databinding.LottieLayoutBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.timer.TimerManager
import javax.inject.Inject

class TimerFragment : BindingFragment<LottieLayoutBinding>() {

    @Inject
    lateinit var timerRepository: TimerManager

    /**
     * Scoped to the activity, so the timer view models and their countdowns live as long as the
     * activity, not just this fragment's view.
     */
    private val timerListViewModel: TimerListViewModel by activityViewModels { appComponent.viewModelFactory() }

    override val layoutRes = R.layout.fragment_timer_list

    override fun onResume() {
        super.onResume()
        // Both calls run on every resume, not only when the fragment is first created.
        appComponent.trackingManager().trackEvent(AnalyticsPage.ALARM_SLEEP_TIMER)
        appComponent.trackingManager().trackPageLoad(Screen.MenuSleepTimer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before timerRepository is read below, because reading a lateinit property that
        // is still unset throws.
        appComponent.inject(this)

        binding.timer = timerListViewModel

        // Lets LiveData used in the layout expressions keep updating the views for as long as the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.timerAlarm.sleepTimerState = timerListViewModel.alarm
        binding.timerAlarm.sleepTimerSettings = timerListViewModel
        binding.timerSleeptimer.sleepTimerState = timerListViewModel.sleepTimer
        binding.timerSleeptimer.sleepTimerSettings = timerListViewModel
        binding.executePendingBindings()

        // The three stop controls share one visibility: visible while the alarm plays, and GONE
        // otherwise so they take no space.
        timerRepository.alarmIsPlaying.observe(viewLifecycleOwner) { isPlaying ->
            mutableListOf(binding.stopAlarmButton, binding.stopAlarmButtonIcon, binding.stopAlarmText).forEach {
                it.visibility = if (isPlaying) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        binding.stopAlarmButton.setOnClickListener {
            // Unchecks the alarm switch on screen before the ringing alarm is stopped.
            binding.timerAlarm.swtchTimer.isChecked = false
            timerRepository.stopAlarm()
        }
    }
}
