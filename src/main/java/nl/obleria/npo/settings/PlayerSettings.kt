/*
 * A view model exposing settings toggles: each property reads its value live from the notification
 * subscription service or the preference service, and each setter writes straight back to that
 * same source, so nothing is cached here. Only the autoplay setter does more, also pushing the new
 * value to the player's queue.
 */
package nl.obleria.npo.settings

import com.dratarel.esap.player.PlayerController
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.service.NotificationSubscriptions
import nl.obleria.npo.data.service.PreferenceService

class PlayerSettings(
    private val subscriptionService: NotificationSubscriptions,
    private val preferenceService: PreferenceService,
    private val onDemandPlayerType: PlayerController
) : DisposableViewModel() {

    val isSubscribed: Boolean
        get() = subscriptionService.isAppNotificationsEnabled

    val isAutoPlayEnabled: Boolean
        get() = preferenceService.autoplayNextEpisode

    /**
     * Returns the stored isPodcastDownloadOverMobileData flag unchanged, and
     * setDownloadOverWifiOnly writes its argument there as is.
     */
    val isDownloadOverWifiOnly: Boolean
        get() = preferenceService.isPodcastDownloadOverMobileData

    /**
     * Reports the new-episode notification flag, which setLoggedIn writes.
     */
    val isLoggedIn: Boolean
        get() = subscriptionService.isNewEpisodeNotificationsEnabled

    /**
     * Reports the Tour de France notification flag, which setPremium writes.
     */
    val isPremium: Boolean
        get() = subscriptionService.isTourDeFranceNotificationEnabled

    fun setSubscribed(subscribed: Boolean) {
        subscriptionService.setAppNotificationsEnabled(subscribed)
    }

    fun setOnDemandAutoPlay(onDemandAutoPlay: Boolean) {
        preferenceService.autoplayNextEpisode = onDemandAutoPlay
        // Pushes the same value to the player's queue so it matches the stored preference.
        onDemandPlayerType.queue.setAutoPlayNextItem(onDemandAutoPlay)
    }

    fun setDownloadOverWifiOnly(downloadOverWifiOnly: Boolean) {
        preferenceService.isPodcastDownloadOverMobileData = downloadOverWifiOnly
    }

    fun setLoggedIn(loggedIn: Boolean) {
        subscriptionService.setNewEpisodeNotificationsEnabled(loggedIn)
    }

    fun setPremium(premium: Boolean) {
        subscriptionService.setTourDeFranceNotificationEnabled(premium)
    }
}
