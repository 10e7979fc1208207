/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in step with stored preferences
 * and records successful topics in a DataStore string set. At construction it watches the
 * preferences and subscribes to the default topics whenever push is allowed. A migration path
 * unsubscribes legacy topics, clears the stored set, then rewrites stored favorite ids into topic
 * names and resubscribes them. Each subscribe or unsubscribe runs in its own coroutine on one
 * shared IO scope. On success it launches a separate edit for that topic alone, so calls have no
 * fixed order relative to each other.
 */
package nl.obleria.npo.luister.data.service

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import nl.obleria.npo.luister.favorites.FavoritesManager

import timber.log.Timber

class FirebaseTopicSubscriptionManager(private val dataStore: DataStore<Preferences>, private val favoritesManager: FavoritesManager) {
    /**
     * SupervisorJob stops one failing child coroutine from cancelling its siblings; nothing in
     * this class cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        scope.launch {
            // collectLatest reruns on every emission of the store, including emissions caused by
            // this class's own edits.
            dataStore.data.collectLatest { preferences ->
                val allowPushNotifications: Boolean = preferences[DataStoreManager.allowPushNotificationsKey] ?: true
                if (allowPushNotifications) {
                    defaultTopics.forEach {
                        subscribeToTopic(it, true)
                    }
                }
            }
        }
    }

    /**
     * The unsubscribe launches are not awaited, so their completion callbacks can run after the
     * set is cleared below.
     */
    fun resubscribeFromOldToNewTopics() {
        scope.launch {
            legacyTopics.forEach {
                subscribeToTopic(it, false)
            }

            // An empty set is written rather than the key being removed, so later reads no longer
            // fall back to defaultTopics.
            dataStore.edit { preferences ->
                preferences[DataStoreManager.existingAppTopicSubscriptionsKey] = emptySet()
            }

            resubscribeFromOldToNewFavoriteTopics()
        }
    }

    /**
     * Passing false unsubscribes the default topics instead.
     */
    fun subscribeToDefaultTopics(subscribe: Boolean) {
        scope.launch {
            defaultTopics.forEach {
                subscribeToTopic(it, subscribe)
            }
        }
    }

    private fun resubscribeFromOldToNewFavoriteTopics() {
        scope.launch {
            dataStore.edit { preferences ->
                val favorites = preferences[stringSetPreferencesKey("favorites")]

                // On null or empty, the edit returns without writing anything.
                if (favorites.isNullOrEmpty()) {
                    Timber.d("No previous favorites found")
                    return@edit
                }

                // Podcast ids switch to the dashed topic form; other legacy types are cleared
                val newFavorites = favorites.map { id ->
                    subscribeToTopic(id, false)
                    // Each old id is unsubscribed first. Then, for example, "podcast_a_b" becomes
                    // "podcast-a-b" (every underscore replaced), "program_x" becomes "" and is
                    // filtered out, and unknown prefixes pass through unchanged.
                    when {
                        id.startsWith("podcast_") -> id.replace("_", "-")
                        id.startsWith("program_") -> ""
                        id.startsWith("show_") -> ""
                        id.startsWith("playlist_") -> ""
                        id.startsWith("concert_") -> ""
                        else -> id
                    }
                }.filter { it.isNotEmpty() }

                newFavorites.forEach {
                    subscribeToTopic(it, true)
                }

                // This call runs inside the edit transform, before the edit commits; the
                // "favorites" key itself is not rewritten.
                favoritesManager.updateFavoritesInNpoProfile(newFavorites)
            }
        }
    }

    private fun updateExistingAppTopicSubscription(topic: String, add: Boolean) {
        scope.launch {
            dataStore.edit { preferences ->
                val current = preferences[DataStoreManager.existingAppTopicSubscriptionsKey] ?: defaultTopics
                preferences[DataStoreManager.existingAppTopicSubscriptionsKey] = if (add) current + topic else current - topic
            }
        }
    }

    private fun subscribeToTopic(topic: String, subscribe: Boolean) {
        scope.launch {
            // The store is read once here. The mutable copy changes only in the callbacks and is
            // never written back; persistence goes through updateExistingAppTopicSubscription,
            // which reads the store again.
            val preferences = dataStore.data.first()
            val storedAppTopicSubscriptions = preferences[DataStoreManager.existingAppTopicSubscriptionsKey] ?: defaultTopics
            val existingAppTopicSubscriptions = storedAppTopicSubscriptions.toMutableSet()

            // On success the stored set is updated for this topic alone, in a single edit.
            if (subscribe) {
                // Completion listeners added without an executor run on the main thread.
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener { task ->
                        handleSubscribeResult(existingAppTopicSubscriptions, topic, this@FirebaseTopicSubscriptionManager, task)
                    }
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener { task ->
                        handleUnsubscribeResult(existingAppTopicSubscriptions, topic, this@FirebaseTopicSubscriptionManager, task)
                    }
            }
        }
    }

    /**
     * A failure is only logged; the stored set is left as it was and the call is not retried.
     */
    private fun handleSubscribeResult(
        existingAppTopicSubscriptions: MutableSet<String>,
        topic: String,
        firebaseTopicSubscriptionManager: FirebaseTopicSubscriptionManager,
        task: Task<Void?>
    ) {
        if (task.isSuccessful) {
            existingAppTopicSubscriptions.add(topic)
            firebaseTopicSubscriptionManager.updateExistingAppTopicSubscription(topic, true)
            Timber.d("Subscribed to topic: $topic")
        } else {
            Timber.e("Failed to subscribe to topic: $topic")
        }
    }

    private fun handleUnsubscribeResult(
        existingAppTopicSubscriptions: MutableSet<String>,
        topic: String,
        firebaseTopicSubscriptionManager: FirebaseTopicSubscriptionManager,
        task: Task<Void?>
    ) {
        if (task.isSuccessful) {
            existingAppTopicSubscriptions.remove(topic)
            firebaseTopicSubscriptionManager.updateExistingAppTopicSubscription(topic, false)
            Timber.d("Unsubscribed from topic: $topic")
        } else {
            Timber.e("Failed to unsubscribe from topic: $topic")
        }
    }

    companion object {
        val defaultTopics = setOf("general")

        /**
         * "general" is in both sets, so the migration unsubscribes it, and the init collector may
         * subscribe it again on a later store change.
         */
        val legacyTopics = setOf("general", "app_de_studio", "npoluister", "polls")
    }
}
