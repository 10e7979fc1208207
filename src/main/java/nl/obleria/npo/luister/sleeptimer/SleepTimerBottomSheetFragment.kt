/*
 * Shows a sleep timer bottom sheet where a switch and a time button both open a popup menu of
 * durations, and the chosen duration is passed to the view model in milliseconds. The switch
 * becomes checked only after a menu item is chosen, and turning it off cancels the timer. The view
 * model's countdown text is observed into the time button. On each view creation the switch and
 * the text color are restored from the view model's active flag.
 */
package nl.obleria.npo.luister.sleeptimer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.SleepTimerSheetBinding
import app.config.ApiConfig
import app.config.EnvironmentConfig
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.viewBindingDelegate

class SleepTimerBottomSheetFragment : HiltSleepTimerBottomSheetBase() {

    override fun getLayoutResId() = R.layout.fragment_sleeptimer_bottomsheet

    private val binding by viewBindingDelegate(SleepTimerSheetBinding::bind)
    private val viewModel: SleepTimerViewModel by viewModels()

    private fun setupClickListeners() {
        binding.switchSleeptimer.setOnClickListener { view -> onSwitchClicked(view) }
        binding.sleeptimerTime.setOnClickListener { view -> onSleepButtonClicked(view) }
    }

    private fun onSwitchClicked(view: View) {
        val switchSleepTimer = view as SwitchCompat

        // A click arrives after the switch has toggled, so checked here means the user turned it
        // on; it is unchecked again until a menu item confirms a duration, so dismissing the menu
        // leaves it off.
        if (switchSleepTimer.isChecked) {
            showSleepMenu(view)
            // switch on will be set by sleep menu click
            switchSleepTimer.isChecked = false
        } else {
            viewModel.cancelTimer()
            setSleepTextColor(false)
        }
    }

    private fun onSleepButtonClicked(view: View) {
        showSleepMenu(view)
    }

    /**
     * Colors the time button to show whether a timer is running.
     */
    private fun setSleepTextColor(enabled: Boolean) {
        val textColor = if (enabled) {
            requireContext().getColor(R.color.text_enabled_color)
        } else {
            requireContext().getColor(R.color.text_disabled_color)
        }

        binding.sleeptimerTime.setTextColor(textColor)
    }

    private fun setupHeader() {
        binding.bottomSheetToolbar.toolbarTitle.setText(R.string.nav_item_timer)
        binding.bottomSheetToolbar.toolbarCloseButton.setOnClickListener { view -> onCloseClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun showSleepMenu(view: View) {
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.AppTheme_PopupMenu)
        val popup = PopupMenu(contextThemeWrapper, view)
        popup.menuInflater.inflate(R.menu.menu_sleeptimer, popup.menu)
        // The one-minute option is visible only in the staging environment.
        popup.menu.findItem(R.id.sleep_1).isVisible =
            ApiConfig.environment() == EnvironmentConfig.StagingConfig
        popup.show()
        popup.setOnMenuItemClickListener { item -> onSleepMenuItemSelected(item) }
    }

    private fun onSleepMenuItemSelected(item: MenuItem): Boolean {
        // Menu ids without a case here throw, so a new menu entry needs a matching branch.
        val minutes = when (item.itemId) {
            R.id.sleep_1 -> resources.getInteger(R.integer.one_minute)
            R.id.sleep_ten -> resources.getInteger(R.integer.ten_minutes)
            R.id.sleep_twenty -> resources.getInteger(R.integer.twenty_minutes)
            R.id.sleep_thirty -> resources.getInteger(R.integer.thirty_minutes)
            R.id.sleep_hour -> resources.getInteger(R.integer.one_hour)
            R.id.sleep_two_hour -> resources.getInteger(R.integer.two_hours)
            else ->
                throw IllegalArgumentException("If you added a duration option, you should update the menu item click listener")
        }
        // Cancelling first replaces any running timer. The Long literal keeps the multiplication
        // in Long: twenty minutes gives 20 * 60000 = 1,200,000 ms.
        viewModel.cancelTimer()
        viewModel.setTimer(minutes * 60000L)
        binding.switchSleeptimer.isChecked = true
        setSleepTextColor(true)
        viewModel.trackSelection(minutes.toString())
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupObservers()
        setupClickListeners()
        setupTracking()

        // The view is rebuilt while the view model survives, so the switch reflects the view
        // model's state rather than the layout default.
        binding.switchSleeptimer.isChecked = viewModel.isSleepTimerActive
        setSleepTextColor(binding.switchSleeptimer.isChecked)
    }

    private fun setupObservers() {
        viewModel.countDownText.observe(viewLifecycleOwner, Observer { timerText: String ->
            binding.sleeptimerTime.text = timerText
        })
    }

    private fun setupTracking() {
        viewControllerRecreationState.whenCreatedInitially { viewModel.trackPageView() }
    }

}
