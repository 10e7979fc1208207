/*
 * Runs the settings screen. Switches take their state from the view model's LiveData, and user
 * taps write back to it, with a tracking call after most enabling actions. onViewCreated builds
 * the views, attaches the observers and the click listeners, then tracks the screen. Both
 * notification switches depend on the system's notification permission: enabling one without that
 * permission first shows an alert, and onResume unchecks both switches while permission is
 * missing. Link rows open pages in the in-app browser or hand a VIEW intent to another app, and
 * the audio quality button navigates to an options screen.
 */
package nl.obleria.npo.luister.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import app.settings.showAlertForEnablingNotifications
import app.ui.binding.SettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.SettingOptions
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.main.BrowserActivity
import nl.obleria.npo.luister.util.Util
import nl.obleria.npo.luister.util.extensions.areBookmarkNotificationsEnabled
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.viewBindingDelegate
import timber.log.Timber

@AndroidEntryPoint
class SettingsFragment :
    HiltSettingsFragmentBase(R.layout.fragment_settings) {

    @Inject
    lateinit var channelService: ChannelService
    private val binding by viewBindingDelegate(SettingsBinding::bind)
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Kept as a lambda so the click listener can invoke it. String.replace leaves the URL
     * unchanged wherever a placeholder is absent, and the empty string is passed to openBrowser
     * as-is.
     */
    private val openFeedbackAction = {
        // Fill in the placeholders of the feedback form URL
        val link = getString(R.string.url_feedback)
            .replace("{{channel_number}}", "npo-luister")
            .replace("{{app_version_name}}", "2.0.13")
            .replace("{{app_version_code}}", "20000013")
        BrowserActivity.openBrowser(requireActivity(), "", link)
    }

    private val openAppStoreAction = {
        val appStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_npo_radio_apps_store)))
        try {
            // startActivity throws when no installed app handles the VIEW intent; the catch logs
            // it and the screen stays as it was.
            startActivity(appStoreIntent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    /**
     * The application id is passed as a format argument to the store URL resource, so that
     * resource is expected to contain one placeholder for it.
     */
    private val rateAppAction = {
        val playStoreIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.url_app_playstore, Constants.BASE_APPLICATION_ID))
        )
        try {
            startActivity(playStoreIntent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission can be revoked in system settings while the screen is in the background, so
        // the check runs again on every resume. Because onResume follows onViewCreated, this reset
        // is applied after the one in setupViews.
        resetSwitchesWithoutPermission()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
        setupClickListeners()
        setupTracking()
    }

    private fun setupViews() {
        binding.toolbarHolder.titleText.setText(R.string.nav_item_settings)
        observeNavDestination(binding.toolbarHolder.toolbar)
        setupToolbarInsets(binding.toolbarHolder.toolbar, binding.toolbarHolder.toolbarBackground)

        // Runs before the observers are attached, so a later LiveData emission can check the
        // switches again until onResume repeats this reset.
        resetSwitchesWithoutPermission()
        // The playback section is always hidden, although its switches still get click listeners
        // below.
        binding.playBackSettingsTitle.visibility=View.GONE
        binding.playbackSettingsGroupCard.visibility=View.GONE
        binding.aboutAppTitle.text =
            String.format(getString(R.string.about_npo_radio, getString(R.string.app_name)))
        binding.rateAppText.text =
            String.format(getString(R.string.settings_rate_app, getString(R.string.app_name)))
        binding.versionNumber.text = Util.getVersionName()
    }

    private fun observeViewModel() {
        // distinctUntilChanged skips repeated equal values, so re-emitting the same state does not
        // touch the views; the first value is always delivered.
        viewModel.isNotificationsAllowedOn.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateNotificationVisibility(it)
            binding.switchAllowPushNotifications.isChecked = it
        }

        viewModel.isPushNotificationsForNewEpisodesOn.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.switchNewPodcastEpisodesNotifications.isChecked = it
            }

        viewModel.getCanDownloadOverMobile().distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.switchDownloadEpisodesOverMobileData.isChecked = it
        }

        viewModel.getCanListenOverMobile().distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.switchListenOverMobileData.isChecked = it
        }

        viewModel.isAutoPlayNextEpisodeOn.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.switchAutoPlayNextEpisode.isChecked = it
        }

        viewModel.getStreamQuality().distinctUntilChanged().observe(viewLifecycleOwner) { selectedQuality ->
            binding.audioQualityButton.text = requireContext().getString(selectedQuality.titleResId)
        }
    }

    private fun updateNotificationVisibility(isEnabled: Boolean) {
        // The per-category notification card and its title are shown only while the master switch
        // is on.
        binding.notificationGroupCard.visibility = if (isEnabled) View.VISIBLE else View.GONE
        binding.notificationsPerCategoryTitle.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Only ever unchecks and never writes to the view model. For example, if the stored preference
     * is true but the permission is off, the switch shows off while the stored value stays true.
     */
    private fun resetSwitchesWithoutPermission() {
        if (!requireContext().areBookmarkNotificationsEnabled()) {
            binding.switchAllowPushNotifications.isChecked = false
            binding.switchNewPodcastEpisodesNotifications.isChecked = false
        }
    }

    private fun onAllowPushNotificationsClicked(enabled: Boolean) {
        // Shared by the direct branch and the alert's accept callback, so both paths update
        // visibility and the view model in the same way.
        fun applyChanges() {
            updateNotificationVisibility(enabled)
            viewModel.setPushNotificationsEnabled(enabled)
        }

        // Case enabled=true with no permission: the alert is shown. Refusing only reverts the
        // switch; accepting applies the change and tracks it. Disabling, or enabling while
        // permission is already granted, applies the change directly.
        if (enabled && !requireContext().areBookmarkNotificationsEnabled()) {
            requireContext().showAlertForEnablingNotifications(
                onRefused = { binding.switchAllowPushNotifications.isChecked = false },
                onAccepted = {
                    applyChanges()
                    viewModel.trackNotificationsOn()
                }
            )
        } else {
            applyChanges()
            if (enabled) viewModel.trackNotificationsOn()
        }
    }

    private fun onNewPodcastNotificationsClicked(enabled: Boolean) {
        // Same gate as the master switch, but it writes through setSyncEnabled. On accept, true is
        // passed directly, which matches the enabled value in this branch.
        if (enabled && !requireContext().areBookmarkNotificationsEnabled()) {
            requireContext().showAlertForEnablingNotifications(
                onRefused = { binding.switchNewPodcastEpisodesNotifications.isChecked = false },
                onAccepted = {
                    viewModel.setSyncEnabled(true)
                    viewModel.trackNotificationsPodcast()
                }
            )
        } else {
            viewModel.setSyncEnabled(enabled)
            if (enabled) viewModel.trackNotificationsPodcast()
        }
    }

    private fun setupClickListeners() {
        // A click listener fires only on user taps, so the isChecked assignments from the
        // observers do not write back to the view model. By the time it runs, the switch already
        // holds its new state.
        binding.switchAllowPushNotifications.setOnClickListener {
            onAllowPushNotificationsClicked((it as SwitchCompat).isChecked)
        }

        binding.switchNewPodcastEpisodesNotifications.setOnClickListener {
            onNewPodcastNotificationsClicked((it as SwitchCompat).isChecked)
        }

        binding.switchAutoPlayNextEpisode.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            viewModel.setAutoPlayNextEpisode(isChecked)
            if (isChecked) {
                // Turning auto-play on also calls viewModel.reset(); turning it off does not.
                viewModel.reset()
            }
        }

        binding.switchDownloadEpisodesOverMobileData.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            viewModel.setCanDownloadOverMobile(isChecked)
            if (isChecked) {
                viewModel.trackDownloadOverMobile()
            }
        }

        binding.switchListenOverMobileData.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            viewModel.setCanListenOverMobile(isChecked)
            if (isChecked) {
                viewModel.trackPlayOverMobile()
            }
        }

        binding.feedbackGroup.setOnClickListener {
            openFeedbackAction()
            viewModel.trackFeedback()
        }

        binding.appStoreLinkGroup.setOnClickListener {
            openAppStoreAction()
            viewModel.trackStore()
        }

        // Unlike the store rows, the terms page opens in the in-app browser with an empty second
        // argument.
        binding.privacyGroup.setOnClickListener {
            val link = getString(R.string.url_terms)
            BrowserActivity.openBrowser(requireActivity(), "", link)
            viewModel.trackTerms()
        }

        binding.rateAppGroup.setOnClickListener {
            rateAppAction()
            viewModel.trackRateApp()
        }
        binding.audioQualityButton.setOnClickListener {
            // The AUDIO_QUALITY argument tells the options destination which setting to list.
            val direction =
                SettingsFragmentDirections.actionToSettingsOptions(SettingOptions.AUDIO_QUALITY)
            findNavController().navigateSafely(direction)
        }
    }

    private fun setupTracking() {
        // The screen-view event goes through whenCreatedInitially rather than being sent on every
        // call to onViewCreated, which runs again each time the view is rebuilt.
        viewControllerRecreationState.whenCreatedInitially {
            viewModel.trackSettingsScreen()
        }
    }
}
