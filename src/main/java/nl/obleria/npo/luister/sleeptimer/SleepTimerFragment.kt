/*
 * Lets the user start and cancel a sleep timer from a screen with a switch and a time label.
 * Tapping the switch on, or tapping the label, opens a popup of durations. Choosing one cancels
 * any running timer, starts a new one through the view model and checks the switch. Turning the
 * switch off cancels the timer. The view model's LiveData countdown text fills the label and
 * unchecks the switch once the view model reports no active timer.
 */
package nl.obleria.npo.luister.sleeptimer

import android.os.Bundle
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import app.config.ApiConfig
import app.config.EnvironmentConfig
import nl.obleria.npo.luister.R
import app.ui.binding.SleepTimerBinding
import nl.obleria.npo.luister.util.viewBindingDelegate

class SleepTimerFragment : HiltSleepTimerFragmentBase(R.layout.fragment_sleeptimer) {

    private val viewModel: SleepTimerViewModel by viewModels()
    private val binding: SleepTimerBinding by viewBindingDelegate(SleepTimerBinding::bind)

    private fun bindClickListeners() {
        binding.sleeptimerSwitch.setOnClickListener { onSleepSwitchClick(it) }
        binding.sleeptimerTime.setOnClickListener { onSleepLabelClick(it) }
    }

    private fun onSleepSwitchClick(view: View) {
        // Click listeners run after the switch has toggled, so isChecked is already the new state:
        // true means the user just turned it on.
        val switchButton = view as SwitchCompat
        if (switchButton.isChecked) {
            showSleepMenu(view)

            // the menu click listener should always update this state when a timer is selected
            switchButton.isChecked = false
        } else {
            // Turning the switch off cancels at once and greys the label.
            viewModel.cancelTimer()
            updateTextColor(false)
        }
    }

    private fun onSleepLabelClick(view: View) {
        showSleepMenu(view)
    }

    private fun updateTextColor(enabled: Boolean) {
        val color = if (enabled) {
            requireContext().getColor(R.color.text_enabled_color)
        } else {
            requireContext().getColor(R.color.text_disabled_color)
        }
        binding.sleeptimerTime.setTextColor(color)
    }

    private fun setUpToolbar() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_timer)

        val toolbar = binding.toolbarHolder.toolbar
        observeNavDestination(toolbar)
        val toolbarBackground = binding.toolbarHolder.toolbarBackground
        setupToolbarInsets(toolbar, toolbarBackground)

        // Restores the switch from the view model each time the view is created, so a timer
        // started earlier shows as on when the user returns to this screen.
        binding.sleeptimerSwitch.isChecked = viewModel.isSleepTimerActive
        updateTextColor(binding.sleeptimerSwitch.isChecked)
    }

    private fun showSleepMenu(view: View) {
        val ctw = ContextThemeWrapper(
            requireContext(),
            R.style.AppTheme_PopupMenu
        )

        // Anchored at the tapped view, so the same menu opens at either the switch or the label.
        val popup = PopupMenu(ctw, view)
        val menuInflater: MenuInflater = popup.menuInflater
        menuInflater.inflate(R.menu.menu_sleeptimer, popup.menu)
        // the one minute option is only offered on the staging environment
        val sleepOneMinute = popup.menu.findItem(R.id.sleep_1)
        sleepOneMinute.isVisible = ApiConfig.environment() == EnvironmentConfig.StagingConfig
        popup.show()
        // A chosen item is handled by onSleepMenuItemClick. Dismissing the popup without a choice
        // leaves the switch unchecked.
        popup.setOnMenuItemClickListener { onSleepMenuItemClick(it) }
    }

    private fun onSleepMenuItemClick(item: MenuItem): Boolean {
        // Each menu id maps to a count of minutes held in an integer resource. An id not listed
        // here throws, so each new menu entry needs its own branch.
        val duration = when (item.itemId) {
            R.id.sleep_1 -> resources.getInteger(R.integer.one_minute)
            R.id.sleep_ten -> resources.getInteger(R.integer.ten_minutes)
            R.id.sleep_twenty -> resources.getInteger(R.integer.twenty_minutes)
            R.id.sleep_thirty -> resources.getInteger(R.integer.thirty_minutes)
            R.id.sleep_hour -> resources.getInteger(R.integer.one_hour)
            R.id.sleep_two_hour -> resources.getInteger(R.integer.two_hours)
            else -> throw IllegalArgumentException("If you added a duration option, you should update the menu item click listener")
        }

        // Stops the previous timer before the new one is set.
        viewModel.cancelTimer()

        // Converts minutes to milliseconds as a Long: for example, ten minutes gives 10 × 60,000 =
        // 600,000 ms.
        val milliseconds = duration * 60_000L
        viewModel.setTimer(milliseconds)

        binding.sleeptimerSwitch.isChecked = true
        updateTextColor(true)

        // Returning true marks the menu click as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar setup runs first, so the switch and label colour start from the view model's
        // state before the observer and click listeners are attached.
        setUpToolbar()
        setUpObservables()
        bindClickListeners()
    }

    private fun setUpObservables() {
        viewModel.countDownText.observe(viewLifecycleOwner) {
            binding.sleeptimerTime.text = it
            // Each countdown update also rechecks the timer, so the switch turns itself off once
            // the timer has run out.
            if (!viewModel.isSleepTimerActive) {
                binding.sleeptimerSwitch.isChecked = false
            }
        }
    }
}
