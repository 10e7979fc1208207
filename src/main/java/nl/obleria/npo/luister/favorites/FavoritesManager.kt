/*
 * Keeps the user's favorite ids in a state flow and mirrors each change to the profile stored
 * through the favorites repository and to push-message topic subscriptions. Ids are a type prefix
 * plus the item id, and only "podcast-" ids map to a feed URN that the repository stores, so
 * loadFavorites restores only podcasts. Toggles and removals update the local list first inside a
 * launched coroutine, then save or remove the profile entry and change the topic subscription.
 * Subscribing needs both notification preferences on, while unsubscribing always runs.
 */
package nl.obleria.npo.luister.favorites

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import app.favorites.FavoriteItem
import app.model.Favorite
import com.google.firebase.messaging.FirebaseMessaging
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.repository.FavoritesRepository
import nl.obleria.npo.luister.data.service.DataStoreManager
import logging.AppLogger

class FavoritesManager(
    private val dataStore: DataStore<Preferences>,
    private val favoritesRepository: FavoritesRepository,
) {
    /**
     * Updates run in the process lifecycle's coroutine scope rather than a caller's, so they are
     * not tied to any one screen.
     */
    private val scope = ProcessLifecycleOwner.get().lifecycle.coroutineScope
    /**
     * Holds ids such as "podcast-42"; it stays empty until loadFavorites, a toggle or
     * updateFavoritesInNpoProfile sets it.
     */
    private val favoritesState = MutableStateFlow<List<String>>(emptyList())
    val favoritesFlow = favoritesState.asStateFlow()

    companion object {
        // Matches any character outside letters, digits and the listed symbols; normalizeTopic
        // replaces each match with an underscore.
        private val INVALID_TOPIC_CHARS = Regex("[^a-zA-Z0-9-_.~%]")
    }

    /**
     * The profile is touched only when contentId is non-empty, which podcastFeedUrn yields only
     * for podcast ids; the topic is the raw favorite id, normalized later.
     */
    private suspend fun addOrRemoveFavoriteInFcmAndNpoProfile(
        topic: String,
        contentId: String,
        addOrRemove: Boolean
    ) {
        val createdAt =
            LocalDateTime.now().format(Constants.isoDateTimeFormatter)
        val favorite = Favorite(createdAt, contentId)
        // Only podcasts have a content id in the profile; other favorites change their topic only.
        if (addOrRemove) {
            if (contentId.isNotEmpty()) favoritesRepository.saveFavorite(favorite)
            // Subscribing needs notifications on, but the unsubscribe below runs regardless, so a
            // topic is still dropped after notifications are turned off.
            if (fcmIsEnabledByUser()) {
                updateTopicSubscription(topic, true)
            }
        } else {
            if (contentId.isNotEmpty()) favoritesRepository.removeFavorite(favorite)
            updateTopicSubscription(topic, false)
        }
    }

    /**
     * Checks if the user has enabled notifications in the app
     *
     * @return true if the user has enabled notifications
     */
    private suspend fun fcmIsEnabledByUser(): Boolean {
        // Reads one snapshot of the preferences; a missing key gives null, which the check below
        // treats as off.
        val allowPushNotifications = dataStore.data
            .map { preferences -> preferences[DataStoreManager.allowPushNotificationsKey] }
            .first()

        if (allowPushNotifications != true) {
            return false
        }

        val podcastNewEpisodeEnabled = dataStore.data
            .map { preferences -> preferences[DataStoreManager.podcastNewEpisodeNotificationsEnabledKey] }
            .first()

        return podcastNewEpisodeEnabled == true
    }

    /**
     * Example: a Podcast with id 42 gives "podcast-42". Any other FavoriteItem type throws
     * IllegalArgumentException, which the callers here do not catch.
     */
    private fun toFavoriteId(item: FavoriteItem): String {
        return when (item) {
            is Podcast -> "podcast-${item.id}"
            is Program -> "program-${item.id}"
            is ClassicalPlaylist -> "playlist-${item.id}"
            is ClassicalConcert -> "concert-${item.id}"
            else -> throw IllegalArgumentException("If you added a new FavoriteItem type, you should define a favorite id prefix for it")
        }
    }

    /**
     * Truncates the id to 900 characters and replaces characters outside the allowed
     * topic character set with underscores.
     */
    private fun normalizeTopic(topic: String): String {
        // The min keeps substring from throwing on short ids; a 1000-character id keeps its first
        // 900 characters.
        val safeTopic = topic.substring(0, kotlin.math.min(900, topic.length))
        // Example: "podcast-a/b c" becomes "podcast-a_b_c".
        return safeTopic.replace(INVALID_TOPIC_CHARS, "_")
    }

    private fun updateTopicSubscription(rawTopic: String, subscribe: Boolean) {
        val normalizedId = normalizeTopic(rawTopic)
        if (subscribe) {
            // The call returns before the task completes; a failure is only logged, with no retry
            // and no change to the favorites list.
            FirebaseMessaging.getInstance().subscribeToTopic(normalizedId)
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        AppLogger.error("Error subscribing to topic $normalizedId")
                    } else {
                        AppLogger.info("Subscribed to topic $normalizedId")
                    }
                }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(normalizedId)
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        AppLogger.error("Error unsubscribing from topic $normalizedId")
                    } else {
                        AppLogger.info("Unsubscribed from topic $normalizedId")
                    }
                }
        }
    }

    /**
     * Example: "podcast-42" gives "urn:npo:podcast:feed:42", while "program-7" gives an empty
     * string.
     */
    private fun podcastFeedUrn(favoriteId: String) =
        if (favoriteId.startsWith("podcast-"))
            "urn:npo:podcast:feed:${favoriteId.replace("podcast-", "")}"
        else
            ""

    /**
     * favoriteId takes precedence over item, and with both null nothing happens. An id already in
     * the list is removed, otherwise added, and !isFavorite passes the new state on.
     */
    fun addOrRemoveFromFavorites(item: FavoriteItem? = null, favoriteId: String? = null) {
        val favoriteIdString = favoriteId ?: item?.let { toFavoriteId(it) } ?: return
        val favoriteIdUrnFormat = podcastFeedUrn(favoriteIdString)
        scope.launch {
            val currentFavorites = favoritesFlow.first()
            val isFavorite = currentFavorites.contains(favoriteIdString)
            val updatedFavorites = if (isFavorite) {
                currentFavorites - favoriteIdString
            } else {
                currentFavorites + favoriteIdString
            }

            // Local state changes before the profile and topic calls, so observers see the new
            // list even if those calls fail.
            favoritesState.value = updatedFavorites

            // update npo and fcm
            addOrRemoveFavoriteInFcmAndNpoProfile(favoriteIdString, favoriteIdUrnFormat, !isFavorite)
        }
    }

    /**
     * Replaces the local list with the profile's podcast favorites only, dropping any program,
     * playlist or concert ids held locally.
     */
    suspend fun loadFavorites() {
        val favorites = favoritesRepository.getFavorites()
        favoritesState.value = favorites.map { favorite ->
            if (favorite.contentId.startsWith("urn:npo:podcast:feed:"))
                // Reverses podcastFeedUrn: "urn:npo:podcast:feed:42" becomes "podcast-42"; any
                // other content id becomes an empty string, which is left out of the list.
                favorite.contentId.replace("urn:npo:podcast:feed:", "podcast-")
            else
                ""
        }.filter { it.isNotEmpty() }
        if (fcmIsEnabledByUser()) {
            // That method reads favoritesFlow.value, which is already set above, so the
            // just-loaded ids are subscribed.
            subscribeUnsubscribeFcmAllFavorites(true)
        }
    }

    /**
     * Always removes; if the id is absent the list is unchanged, but the profile removal and
     * unsubscribe still run.
     */
    fun removeFromFavoritesSingle(item: FavoriteItem? = null, favoriteId: String? = null) {
        val favoriteIdString = favoriteId ?: item?.let { toFavoriteId(it) } ?: return
        scope.launch {
            val currentFavorites = favoritesFlow.first()
            val updatedFavorites = currentFavorites - favoriteIdString

            favoritesState.value = updatedFavorites

            // update npo and fcm
            addOrRemoveFavoriteInFcmAndNpoProfile(favoriteIdString, podcastFeedUrn(favoriteIdString), false)
        }
    }

    /**
     * Replaces the whole profile list with the podcast URNs of updatedFavorites, all sharing one
     * createdAt. Local state is set only after the repository call returns, and topic
     * subscriptions are left untouched.
     */
    suspend fun updateFavoritesInNpoProfile(updatedFavorites: List<String>) {
        val createdAt =
            LocalDateTime.now().format(Constants.isoDateTimeFormatter)
        val updatedFavoritesUrn =
            updatedFavorites.map { favorite -> podcastFeedUrn(favorite) }.filter { it.isNotEmpty() }
        val formattedFavorites =
            updatedFavoritesUrn.map { favorite -> Favorite(createdAt, favorite) }
        // Update profile
        favoritesRepository.updateFavorites(formattedFavorites)
        // Update local state
        favoritesState.value = updatedFavorites
    }

    fun subscribeUnsubscribeFcmAllFavorites(subscribe: Boolean) {
        scope.launch {
            // The list is read when the coroutine runs, not when this method is called.
            val currentFavorites = favoritesFlow.value

            // Applies the subscription once to every id in the current favorites list.
            currentFavorites.let { favorites ->
                favorites.forEach { favoriteId ->
                    updateTopicSubscription(
                        favoriteId,
                        subscribe
                    )
                }
            }
        }
    }
}
