/*
 * Keeps the app's user settings in a Preferences DataStore. Each getter returns a Flow that maps a
 * missing key to a fixed default, and each setter launches its edit on a background IO scope and
 * returns at once. A read made right after a set can therefore still see the old value; the getter
 * flows emit again once the edit is written. Enum settings are stored as their constant name and
 * rebuilt with valueOf on read. The keys are declared in the companion object, and some are public
 * so other code can read the same entries.
 */
package nl.obleria.npo.luister.data.service

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import nl.obleria.npo.luister.data.model.AudioQualityOptions
import nl.obleria.npo.luister.data.model.DarkThemeOptions

class DataStoreManager(
    private val dataStore: DataStore<Preferences>
) {

    /**
     * SupervisorJob stops one failed edit from cancelling the scope, so later setters still run;
     * nothing here cancels the scope, so it lives as long as this instance.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        coerceInputValues = true
        encodeDefaults = true
    }

    /**
     * Stores the enum's name, e.g. NORMAL becomes the string "NORMAL", which getStreamQualityPrefs
     * turns back into the constant with valueOf.
     */
    fun setStreamQualityPrefs(qualityOptions: AudioQualityOptions) {
        scope.launch {
            dataStore.edit { preferences -> preferences[streamQualityPrefsKey] = qualityOptions.name }
        }
    }

    fun setThemeSetting(darkTheme: DarkThemeOptions) {
        scope.launch {
            dataStore.edit { preferences -> preferences[themeSettingKey] = darkTheme.name }
        }
    }

    /**
     * Boolean settings read as false until a setter has stored a value for their key.
     */
    fun canDownloadEpisodesOverMobileData(): Flow<Boolean> {
        return dataStore.data.map { preferences -> preferences[downloadEpisodesOverMobileDataKey] ?: false }
    }

    fun canListenOverMobileData(): Flow<Boolean> {
        return dataStore.data.map { preferences -> preferences[listenOverMobileDataKey] ?: false }
    }

    /**
     * Returns the string exactly as setListenOverMobileDataTemporarilyLastAsked stored it; with no
     * stored value the flow emits an empty string instead of null.
     */
    fun canListenOverMobileDataTemporarilyLastAsked(): Flow<String> {
        return dataStore.data.map { preferences -> preferences[listenOverMobileDataLastAskedKey] ?: "" }
    }

    fun getStreamQualityPrefs(): Flow<AudioQualityOptions> {
        // A stored name that matches no AudioQualityOptions constant makes valueOf throw, which
        // ends this flow with that exception; a missing key falls back to NORMAL.
        return dataStore.data.map { preferences -> AudioQualityOptions.valueOf(preferences[streamQualityPrefsKey] ?: "NORMAL") }
    }

    fun getThemeSetting(): Flow<DarkThemeOptions> {
        // Same scheme as the stream quality: a missing key falls back to AUTOMATIC, and an unknown
        // stored name makes valueOf throw.
        return dataStore.data.map { preferences -> DarkThemeOptions.valueOf(preferences[themeSettingKey] ?: "AUTOMATIC") }
    }

    fun isAutoPlayNextEpisodeOn(): Flow<Boolean> {
        return dataStore.data.map { preferences -> preferences[autoPlayNextEpisodeKey] ?: false }
    }

    fun isNotificationsAllowed(): Flow<Boolean> {
        return dataStore.data.map { preferences -> preferences[allowPushNotificationsKey] ?: false }
    }

    fun isOnboardingShown(): Flow<Boolean> {
        return dataStore.data.map { preferences -> preferences[onboardingShownKey] ?: false }
    }

    fun isPushNotificationsForNewEpisodesOn(): Flow<Boolean> {
        return dataStore.data.map { preferences -> preferences[podcastNewEpisodeNotificationsEnabledKey] ?: false }
    }

    /**
     * The string is stored as given, and no format is checked, so readers must parse whatever the
     * caller wrote.
     */
    fun setListenOverMobileDataTemporarilyLastAsked(dateString: String) {
        scope.launch {
            dataStore.edit { preferences -> preferences[listenOverMobileDataLastAskedKey] = dateString }
        }
    }

    fun setPushNotificationsForNewEpisodes(value: Boolean) {
        scope.launch {
            dataStore.edit { preferences -> preferences[podcastNewEpisodeNotificationsEnabledKey] = value }
        }
    }

    fun setAutoPlayNextEpisode(value: Boolean) {
        scope.launch {
            dataStore.edit { preferences -> preferences[autoPlayNextEpisodeKey] = value }
        }
    }

    fun setDownloadEpisodesOverMobileData(value: Boolean) {
        scope.launch {
            dataStore.edit { preferences -> preferences[downloadEpisodesOverMobileDataKey] = value }
        }
    }

    fun setListenOverMobileData(value: Boolean) {
        scope.launch {
            dataStore.edit { preferences -> preferences[listenOverMobileDataKey] = value }
        }
    }

    fun setNotificationsAllowed(value: Boolean) {
        scope.launch {
            dataStore.edit { preferences -> preferences[allowPushNotificationsKey] = value }
        }
    }

    fun setOnboardingShown(value: Boolean) {
        scope.launch {
            dataStore.edit { preferences -> preferences[onboardingShownKey] = value }
        }
    }

    /**
     * The string passed to each key factory is the name the entry is saved under on disk, so
     * renaming one makes earlier saved values unreachable under the new key.
     */
    companion object {
        private val firstTimeOpened = booleanPreferencesKey("first_time_opened")
        val onboardingShownKey = booleanPreferencesKey("onboarding_shown")
        val allowPushNotificationsKey = booleanPreferencesKey("allow_push_notifications")
        private val autoPlayNextEpisodeKey = booleanPreferencesKey("autoplay_next_episode")
        private val downloadEpisodesOverMobileDataKey =
            booleanPreferencesKey("download_episodes_over_mobile_data")
        private val listenOverMobileDataKey = booleanPreferencesKey("listen_over_mobile_data")
        private val listenOverMobileDataLastAskedKey = stringPreferencesKey("listen_over_mobile_data_last_asked")
        val streamQualityPrefsKey = stringPreferencesKey("prefs_stream_quality")
        val podcastNewEpisodeNotificationsEnabledKey =
            booleanPreferencesKey("podcast_new_episode_notifications_enabled")
        val existingAppTopicSubscriptionsKey =
            stringSetPreferencesKey("existing_app_topic_subscriptions")
        /**
         * Unlike the other keys this name is upper case; it must stay exactly as written for saved
         * theme choices to be found.
         */
        val themeSettingKey = stringPreferencesKey("THEME_SETTING")
    }
}
