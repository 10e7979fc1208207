/*
 * Keeps Firebase Cloud Messaging topic subscriptions and bookmark-based subscriptions in line with
 * the notification preferences held in PreferenceService. Construction first starts bookmark
 * observation when new-episode notifications are on, then syncs the default topics. Each setter
 * stores the new preference first and then acts on it. The set of topics believed to be subscribed
 * is kept in preferences and changes only when a Firebase task reports success.
 */
package nl.obleria.npo.data.service

import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.subscription.SubscriptionManager
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class NotificationSubscriptions(
    private val firebaseBookmarkConnector: SubscriptionManager,
    private val bookmarkModel: MetadataRepository,
    private val preferenceService: PreferenceService) {

    init {
        if (preferenceService.isPodcastNewEpisodeNotificationsEnabled) {
            firebaseBookmarkConnector.observeBookmarks(bookmarkModel)
        }

        subscribeDefaultTopics()
    }

    /**
     * Skips the Firebase call when the stored set already matches the wanted state. With a stored
     * set of {"general"}, enabling "general" only logs. Disabling it compares true with false and
     * so unsubscribes.
     */
    private fun updateTopicSubscription(_topic: String, _enabled: Boolean) {
        val subscribed = _enabled

        if (preferenceService.existingAppTopicSubscriptions.contains(_topic) == subscribed) {
            Timber.d("Topic '$_topic' already has correct subscribed value of: $_enabled")
        }
        else {
            setTopicSubscription(_topic, subscribed)
        }
    }

    /**
     * The stored set is changed only inside the completion listener and only on success, so a
     * failed call leaves it untouched and the next sync tries that topic again.
     */
    private fun setTopicSubscription(_topic: String, _subscribe: Boolean) {
        if (_subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(_topic).addOnCompleteListener { task ->
                if (task.isSuccessful()) {
                    // Subscription added successfully.
                    preferenceService.existingAppTopicSubscriptions = preferenceService.existingAppTopicSubscriptions + _topic
                }
            }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(_topic).addOnCompleteListener { task ->
                if (task.isSuccessful()) {
                    // Subscription removed successfully.
                    preferenceService.existingAppTopicSubscriptions = preferenceService.existingAppTopicSubscriptions - _topic
                }
            }
        }
    }

    /**
     * All three default topics follow the single app-wide notification switch, which reads as on
     * when it has never been set.
     */
    private fun subscribeDefaultTopics() {
        val defaultTopics = listOf("general", "app_de_studio", "npoluister")
        for (defaultTopic in defaultTopics) {
            updateTopicSubscription(defaultTopic, preferenceService.isAppNotificationsEnabled)
        }
    }

    /**
     * These getters report the stored preference, not whether Firebase confirmed a subscription.
     */
    val isAppNotificationsEnabled: Boolean
        get() = preferenceService.isAppNotificationsEnabled

    val isNewEpisodeNotificationsEnabled: Boolean
        get() = preferenceService.isPodcastNewEpisodeNotificationsEnabled

    val isTourDeFranceNotificationEnabled: Boolean
        get() = preferenceService.isTourDeFranceNotificationEnabled

    fun setAppNotificationsEnabled(enabled: Boolean) {
        this.preferenceService.isAppNotificationsEnabled = enabled

        subscribeDefaultTopics()
    }

    fun setNewEpisodeNotificationsEnabled(isEnabled: Boolean) {
        preferenceService.isPodcastNewEpisodeNotificationsEnabled = isEnabled

        // Enabling subscribes the bookmark identifiers stored now and then observes later changes.
        // Disabling resets the connector before unsubscribing those identifiers. blockingFirst
        // waits on the calling thread for the first emitted value.
        if (isEnabled) {
            firebaseBookmarkConnector.subscribe(bookmarkModel.storedIdentifiers.blockingFirst())
            firebaseBookmarkConnector.observeBookmarks(bookmarkModel)
        } else {
            firebaseBookmarkConnector.reset()
            firebaseBookmarkConnector.unsubscribe(bookmarkModel.storedIdentifiers.blockingFirst())
        }
    }

    fun setTourDeFranceNotificationEnabled(isEnabled: Boolean) {
        preferenceService.isTourDeFranceNotificationEnabled = isEnabled

        // Unlike the default topics, this goes straight to setTopicSubscription without checking
        // the stored set, so the Firebase call is made every time.
        setTopicSubscription("finishalert", isEnabled)
    }
}
