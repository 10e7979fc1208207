/*
 * Backs a settings screen by passing each read and write straight to the preference or
 * notification subscription service, keeping no values of its own, so nothing is cached here.
 */
package nl.obleria.npo.luister.settings

import com.dratarel.esap.player.PlayerController
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.service.NotificationSubscriptions
import nl.obleria.npo.data.service.PreferenceService

class LuisterSettingsViewModel(
    private val subscriptionService: NotificationSubscriptions,
    private val preferenceService: PreferenceService,
    private val onDemandPlayerType: PlayerController
) : DisposableViewModel() {

    fun isMobileDownloadsEnabled(): Boolean {
        return preferenceService.isPodcastDownloadOverMobileData
    }

    fun getTheme(): String {
        return preferenceService.themeSetting
    }

    /**
     * Reports only whether new-episode notifications are switched on, not any other subscription.
     */
    fun hasSubscription(): Boolean = subscriptionService.isNewEpisodeNotificationsEnabled

    fun setMobileDownloads(download: Boolean) {
        preferenceService.isPodcastDownloadOverMobileData = download
    }

    /**
     * The theme is stored as the raw string given, unchecked here.
     */
    fun setTheme(value: String) {
        preferenceService.themeSetting = value
    }

    fun setEpisodeMessages(value: Boolean) {
        subscriptionService.setNewEpisodeNotificationsEnabled(value)
    }
}
