/*
 * Exposes the settings screen's stored preferences as LiveData, writes changes back through
 * DataStoreManager, and reports user actions to AnalyticsService. Reads turn each preference flow
 * from DataStoreManager into a LiveData. Notification toggles also update topic subscriptions
 * through FirebaseTopicSubscriptionManager and FavoritesManager. Every analytics call is tagged
 * with one shared settings page context.
 */
package nl.obleria.npo.luister.settings

import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.distinctUntilChanged
import nl.obleria.npo.luister.data.model.AudioQualityOptions
import nl.obleria.npo.luister.data.model.DarkThemeOptions
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.FirebaseTopicSubscriptionManager
import nl.obleria.npo.luister.favorites.FavoritesManager

class SettingsViewModel(
    private val dataStoreManager: DataStoreManager,
    private val firebaseTopicSubscriptionManager: FirebaseTopicSubscriptionManager,
    private val favoritesManager: FavoritesManager,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Created on first use and then reused, so every event and the page view report the same page
     * context.
     */
    private val pageContext by lazy { ChapterPageEvent.SettingsIndex }

    fun trackDownloadOverMobile() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsDownloadOverMobileEvent)
    }

    fun trackFeedback() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsFeedbackEvent)
    }

    fun trackNotificationsPodcast() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsNotificationsPodcastEvent)
    }

    fun trackPlayOverMobile() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsPlayOverMobileEvent)
    }

    fun trackNotificationsOn() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsNotificationsOnEvent)
    }

    fun trackRateApp() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsRateAppEvent)
    }

    fun trackTerms() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsTermsEvent)
    }

    fun reset() {}

    /**
     * Does everything setSyncEnabled does, plus the global notifications flag and the default
     * topics. Turning this off therefore also clears the new-episode flag and unsubscribes all
     * favorites. The stored flag is written before the matching subscription call in each pair.
     */
    fun setPushNotificationsEnabled(enabled: Boolean) {
        dataStoreManager.setNotificationsAllowed(enabled)
        firebaseTopicSubscriptionManager.subscribeToDefaultTopics(enabled)

        dataStoreManager.setPushNotificationsForNewEpisodes(enabled)
        favoritesManager.subscribeUnsubscribeFcmAllFavorites(enabled)
    }

    /**
     * Changes only the new-episode flag and the favorites' subscriptions. It leaves the global
     * notifications flag and the default topics as they are.
     */
    fun setSyncEnabled(enabled: Boolean) {
        dataStoreManager.setPushNotificationsForNewEpisodes(enabled)
        favoritesManager.subscribeUnsubscribeFcmAllFavorites(enabled)
    }

    fun setStreamQuality(qualityOptions: AudioQualityOptions) {
        dataStoreManager.setStreamQualityPrefs(qualityOptions)
    }

    fun setTheme(darkThemeOptions: DarkThemeOptions) {
        dataStoreManager.setThemeSetting(darkThemeOptions)
    }

    // Each getter builds a LiveData that re-emits the values of the stored preference flow.
    fun getCanDownloadOverMobile(): LiveData<Boolean> {
        // The block collects only while the LiveData is observed. distinctUntilChanged drops
        // repeated equal values, so stored values true, true, false reach the UI as true, false.
        return liveData {
            dataStoreManager.canDownloadEpisodesOverMobileData().distinctUntilChanged().collect { emit(it) }
        }
    }

    fun setCanDownloadOverMobile(canDownloadOverMobile: Boolean) {
        dataStoreManager.setDownloadEpisodesOverMobileData(canDownloadOverMobile)
    }

    fun getCanListenOverMobile(): LiveData<Boolean> {
        return liveData {
            dataStoreManager.canListenOverMobileData().distinctUntilChanged().collect { emit(it) }
        }
    }

    fun setCanListenOverMobile(canListenOverMobile: Boolean) {
        dataStoreManager.setListenOverMobileData(canListenOverMobile)
    }

    fun getStreamQuality(): LiveData<AudioQualityOptions> {
        return liveData {
            dataStoreManager.getStreamQualityPrefs().distinctUntilChanged().collect { emit(it) }
        }
    }

    fun getTheme(): LiveData<DarkThemeOptions> {
        return liveData {
            dataStoreManager.getThemeSetting().distinctUntilChanged().collect { emit(it) }
        }
    }

    /**
     * This is a getter, not a stored field, so each read returns a new LiveData with its own
     * collector. Callers should keep the instance they observe.
     */
    val isAutoPlayNextEpisodeOn: LiveData<Boolean>
        get() =
            liveData {
                dataStoreManager.isAutoPlayNextEpisodeOn().distinctUntilChanged().collect { emit(it) }
            }

    val isNotificationsAllowedOn: LiveData<Boolean>
        get() =
            liveData {
                dataStoreManager.isNotificationsAllowed().distinctUntilChanged().collect { emit(it) }
            }

    val isPushNotificationsForNewEpisodesOn: LiveData<Boolean>
        get() =
            liveData {
                dataStoreManager.isPushNotificationsForNewEpisodesOn().distinctUntilChanged().collect { emit(it) }
            }

    fun setAutoPlayNextEpisode(state: Boolean) {
        dataStoreManager.setAutoPlayNextEpisode(state)
    }

    fun trackStore() {
        analyticsService.trackEvent(pageContext, AnalyticsEvent.SettingsStoreEvent)
    }

    /**
     * Records a page view rather than an event, using the same page context as the track methods.
     */
    fun trackSettingsScreen() {
        analyticsService.trackPageView(
            pageContext,
        )
    }
}
