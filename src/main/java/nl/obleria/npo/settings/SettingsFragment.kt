/*
 * Settings screen that binds a settings view model to switches and link rows, tracking an
 * analytics event and click for each switch change before saving the new value. Two switches need
 * system notifications. When the user turns one on while notifications are blocked, a dialog
 * either unchecks the switch or saves the setting and opens the system notification settings. The
 * system state is checked again in onViewCreated and onResume and unchecks both switches when
 * notifications are off. Link rows open web pages in the in-app browser or hand a view intent to
 * the system.
 */
package nl.obleria.npo.settings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import javax.inject.Inject
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.AppConfig
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.SettingsBaseBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.main.BrowserActivity
import nl.obleria.npo.util.binding.setVisibleOrGone
import timber.log.Timber

class SettingsFragment : BindingFragment<SettingsBaseBinding>() {

    /**
     * Filled by appComponent.inject in onViewCreated, so it must not be read before the view is
     * created.
     */
    @Inject
    lateinit var settingsStore: ChannelRepository

    override val layoutRes = R.layout.fragment_settings

    /**
     * Holds the last system check of whether this app may post notifications. Switch-on handlers,
     * onResume and onViewCreated each refresh it.
     */
    private var notificationsEnabled = true

    /**
     * Created lazily on first access through the factory from appComponent, and kept for the
     * fragment's lifetime.
     */
    private val viewModel: PlayerSettings by viewModels {
        appComponent.viewModelFactory()
    }

    /**
     * Fills the placeholders in the feedback URL template with fixed values and opens the result
     * in the in-app browser with an empty title.
     */
    private val feedbackAction: () -> Unit = {
        val feedbackAddressPattern = getString(R.string.url_feedback)
        val feedbackAddress = feedbackAddressPattern
            .replace("{{channel_number}}", "radio-app")
            .replace("{{app_version_name}}", "1.4.0")
            .replace("{{app_version_code}}", 1004000.toString())
        BrowserActivity.openBrowser(requireActivity(), "", feedbackAddress)
    }

    /**
     * If no installed app can handle the view intent, startActivity throws, and the exception is
     * only logged.
     */
    private val appStoreAction: () -> Unit = {
        val appStoreIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.url_npo_radio_apps_store))
        )
        try {
            startActivity(appStoreIntent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private val termsAction: () -> Unit = {
        val link = getString(R.string.url_terms)
        BrowserActivity.openBrowser(requireActivity(), "", link)
    }

    /**
     * The store URL string takes the base application id as its format argument, and a launch
     * failure is logged as above.
     */
    private val playStoreAction: () -> Unit = {
        val playSoreIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.url_app_playstore, AppConfig.baseApplicationId))
        )
        try {
            startActivity(playSoreIntent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun bindSwitchListeners() {
        // Turning on checks the system permission first. Turning off always tracks and saves at
        // once.
        binding.switchAppNotifications.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                notificationsEnabled = NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()
                if (!notificationsEnabled) {
                    // System notifications are off: ask the user to enable them first
                    if (isVisible) {
                        // The dialog cannot be dismissed, so one of its two buttons must be
                        // chosen. "No" unchecks the switch, which calls this listener again with
                        // isChecked false and so tracks the off event and saves false.
                        AlertDialog.Builder(context).setTitle(getString(R.string.notification_setting_title))
                            .setMessage(String.format(getString(R.string.notification_setting_message), getString(R.string.app_name)))
                            .setNegativeButton(getString(R.string.notification_setting_no)) { dialog, _ ->
                                binding.switchAppNotifications.isChecked = false
                            }
                            .setPositiveButton(getString(R.string.notification_setting_yes)) { dialog, _ ->
                                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGES_ON)
                                appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessagesOnEvent)
                                // isChecked is true here, so the setting is saved as on before the
                                // user is sent to the system screen.
                                viewModel.setSubscribed(isChecked)
                                // Opens this app's notification settings page. The package and uid
                                // extras and the provider package extra are set together so that
                                // system versions reading either form find the app.
                                val intent = Intent()
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("app_package", requireContext().packageName)
                                intent.putExtra("app_uid", requireContext().applicationInfo.uid)
                                intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                                startActivity(intent)
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
                else {
                    // Notifications are already allowed, so the setting is tracked and saved
                    // without a dialog.
                    appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGES_ON)
                    appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessagesOnEvent)
                    viewModel.setSubscribed(isChecked)
                }
            } else {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGES_OFF)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessagesOffEvent)
                viewModel.setSubscribed(isChecked)
            }
        }

        // Each of the next three switches tracks an on or off event and then passes the switch
        // state unchanged to its view model setter.
        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_AUTO_PLAY_ON)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsAutoPlayOnEvent)
            } else {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_AUTO_PLAY_OFF)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsAutoPlayOffEvent)
            }
            viewModel.setOnDemandAutoPlay(isChecked)
        }

        binding.thirdSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MOBILE_DOWNLOADS_ON)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsMobileDownloadsOnEvent)
            } else {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MOBILE_DOWNLOADS_OFF)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsMobileDownloadsOffEvent)
            }
            viewModel.setDownloadOverWifiOnly(isChecked)
        }

        binding.fourthSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGE_EPISODE_ON)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessageEpisodeOnEvent)
            } else {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGE_EPISODE_OFF)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessageEpisodeOffEvent)
            }
            viewModel.setLoggedIn(isChecked)
        }

        // Follows the same flow as the app notifications switch with its own events and setter,
        // but shows the dialog without checking isVisible.
        binding.switchTourDeFranceFinishNotifications.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                notificationsEnabled = NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()
                if (!notificationsEnabled) {
                    AlertDialog.Builder(context).setTitle(getString(R.string.notification_setting_title))
                        .setMessage(String.format(getString(R.string.notification_setting_message), getString(R.string.app_name)))
                        .setNegativeButton(getString(R.string.notification_setting_no)) { dialog, _ ->
                            binding.switchTourDeFranceFinishNotifications.isChecked = false
                        }
                        .setPositiveButton(getString(R.string.notification_setting_yes)) { dialog, _ ->
                            appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGE_FINISH_ALERT_ON)
                            appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessageFinishAlertOnEvent)
                            // Saves true before the system settings screen opens.
                            viewModel.setPremium(isChecked)
                            val intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", requireContext().packageName)
                            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
                            intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                            startActivity(intent)
                        }
                        .setCancelable(false)
                        .show()
                }
                else {
                    appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGE_FINISH_ALERT_ON)
                    appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessageFinishAlertOnEvent)
                    viewModel.setPremium(isChecked)
                }
            } else {
                appComponent.trackingManager().trackEvent(AnalyticsPage.SETTINGS_MESSAGE_FINISH_ALERT_OFF)
                appComponent.trackingManager().trackClick(TrackingEvent.SettingsMessageFinishAlertOffEvent)
                viewModel.setPremium(isChecked)
            }
        }
    }

    /**
     * Each row runs one of the lambdas declared above.
     */
    private fun bindClickListeners() {
        binding.firstRow.setOnClickListener { feedbackAction.invoke() }
        binding.secondRow.setOnClickListener { appStoreAction.invoke() }
        binding.thirdRow.setOnClickListener { termsAction.invoke() }
        binding.fourthRow.setOnClickListener { playStoreAction.invoke() }
    }

    /**
     * Checks the system state again on every resume, for example after the user returns from the
     * notification settings screen. The listeners are bound by now, so unchecking a switch here
     * also tracks the off event and saves false.
     */
    override fun onResume() {
        notificationsEnabled = NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()
        if (!notificationsEnabled) {
            binding.switchAppNotifications.isChecked = false
            binding.switchTourDeFranceFinishNotifications.isChecked = false
        }
        super.onResume()
        // Tracked on every resume, not only on first display.
        appComponent.trackingManager().trackPageLoad(Screen.MenuSettings)
    }

    /**
     * Binding and executePendingBindings run first so the switches show the stored values. The
     * system check then unchecks the notification switches if needed. Listeners are attached last,
     * so none of these first changes trigger tracking or saving.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.app_name)
        // The finish alert group is always hidden here, whatever the stored values are.
        binding.finishAlertGroup.setVisibleOrGone(false)
        binding.titleAppNotifications.text = getString(R.string.settings_title_app_notifications, title)
        val aboutThisAppLabelText = getString(R.string.settings_title_about_this_app, title)

        binding.descriptionAboutThisApp.text = getString(R.string.settings_description_about_this_app, title)

        binding.settingsViewModel = viewModel
        binding.executePendingBindings()
        notificationsEnabled = NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()
        if (!notificationsEnabled) {
            binding.switchAppNotifications.isChecked = false
            binding.switchTourDeFranceFinishNotifications.isChecked = false
        }
        // Injection runs after the view model is bound and before any listener can fire.
        appComponent.inject(this)
        bindClickListeners()
        bindSwitchListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
