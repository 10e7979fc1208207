/*
 * Keeps FirebaseMessaging topic subscriptions in step with the identifiers a MetadataRepository
 * stores, each turned into a topic name by sanitizeTopic. observeBookmarks seeds subscribedTopics
 * from the first list. Each later emission then runs computeDiff, sends the requests through
 * updateSubscriptions, and replaces subscribedTopics. Requests that fail are queued under lock by
 * their completion listeners and folded into the next diff. subscribe and unsubscribe send
 * requests directly and update subscribedTopics at once, before the results arrive.
 */
package com.dratarel.esap.subscription

import com.dratarel.esap.player.metadata.MetadataRepository
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

open class SubscriptionManager {
    private var disposable: Disposable? = null
    private val subscribedTopics = mutableSetOf<String>()
    /**
     * retryCount counts how many times an id has been taken back from a retry list. computeDiff
     * stops taking it back once this reaches 5.
     */
    data class Retry(val id: String, var retryCount: Int = 0)

    /**
     * Diffs topics against subscribedTopics. For example, with {a, b} subscribed and topics [b,
     * c], c is subscribed and a unsubscribed. Maps keyed by id keep each topic once per side.
     */
    private fun computeDiff(
        topics: List<String>,
    ): Pair<List<Retry>, List<Retry>> {
        // Compute all topics we want to subscribe to
        val itemsToSubscribe = mutableMapOf<String, Retry>().apply {
            putAll(
                (topics - subscribedTopics).map { it to Retry(it) }
            )
        }

        // Compute all topics we want to unsubscribe from.
        val itemsToUnsubscribe = mutableMapOf<String, Retry>().apply {
            putAll(
                (subscribedTopics - topics).map { it to Retry(it) }
            )
        }

        // Check the items from the previous retry
        // If an item is not in the list of subscribed/unsubscribed we should try it again
        // But if it appears as the authorative source that we should subscribe/unsubscribe,
        // retrying the originally requested action is not necessary
        synchronized(lock) {
            // Each failed subscribe, such as x with count 2, is requeued as x with count 3, unless
            // x is now due to be unsubscribed. Entries that fail the check stay in the list.
            val retryIterator = subscribeRetries.iterator()
            while (retryIterator.hasNext()) {
                val retry = retryIterator.next()
                if (!itemsToUnsubscribe.contains(retry.id) && retry.retryCount < 5) {
                    itemsToSubscribe[retry.id] = Retry(retry.id, retry.retryCount + 1)
                    retryIterator.remove()
                }
            }
            val unsubIterator = unsubscribeRetries.iterator()
            while (unsubIterator.hasNext()) {
                val retry = unsubIterator.next()
                // Checked against itemsToSubscribe after the subscribe retries were merged in, so
                // a retried subscribe outweighs a pending unsubscribe of the same id.
                if (!itemsToSubscribe.contains(retry.id) && retry.retryCount < 5) {
                    itemsToUnsubscribe[retry.id] = Retry(retry.id, retry.retryCount + 1)
                    unsubIterator.remove()
                }
            }
        }

        return Pair(itemsToSubscribe.values.toList(), itemsToUnsubscribe.values.toList())
    }

    /**
     * Filled by completion listeners and drained by computeDiff. Every access is made while
     * holding lock.
     */
    private val subscribeRetries = mutableListOf<Retry>()
    private val unsubscribeRetries = mutableListOf<Retry>()
    private val lock = Any()

    /**
     * Each request completes asynchronously. A failed item is stored with its current retryCount,
     * and computeDiff raises that count when it takes the item back.
     */
    private fun updateSubscriptions(topics: Pair<List<Retry>, List<Retry>>) {
        val (toSubscribe, toUnsubscribe) = topics
        toSubscribe.forEach { item ->
            FirebaseMessaging.getInstance().subscribeToTopic(item.id)
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.e("Error subscribing to ${item.id}")
                        synchronized(lock) {
                            subscribeRetries.add(item)
                        }
                    } else {
                        Timber.i("Subscribed to topic ${item.id}")
                    }
            }
        }

        toUnsubscribe.forEach { item ->
            FirebaseMessaging.getInstance().unsubscribeFromTopic(item.id)
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.e("Error unsubscribing from ${item.id}")
                        synchronized(lock) {
                            unsubscribeRetries.add(item)
                        }
                    } else {
                        Timber.i("Unsubscribed from topic ${item.id}")
                    }
            }
        }
    }

    fun observeBookmarks(bookmarkModel: MetadataRepository) {
        reset()
        // Uses an empty list if nothing is emitted. These topics count as already subscribed, so
        // no requests are sent for them.
        subscribedTopics.addAll(bookmarkModel.storedIdentifiers.blockingFirst(listOf()).map { sanitizeTopic(it) })
        this.disposable = bookmarkModel.storedIdentifiers.subscribeBy(onNext = { newSubscriptions ->
            val currentIds = newSubscriptions.map { sanitizeTopic(it) }
            val diff = computeDiff(currentIds)
            updateSubscriptions(diff)
            subscribedTopics.clear()
            subscribedTopics.addAll(currentIds)
        })
    }

    /**
     * Stops observing and forgets the known topics. The retry lists are kept.
     */
    fun reset() {
        subscribedTopics.clear()
        this.disposable?.dispose()
    }

    /**
     * Cuts the input to at most 900 characters, then replaces each character outside letters,
     * digits and -_.~% with an underscore. For example, "a b/c" becomes "a_b_c". Subclasses may
     * override this.
     */
    open protected fun sanitizeTopic(input: String): String {
        val ellipsized = input.substring(0, minOf(900, input.length))
        return topicPattern.replace(ellipsized, "_")
    }

    fun subscribe(ids: Collection<String>) {
        val sanitizedWithRetries = ids.map { Retry(sanitizeTopic(it)) }
        updateSubscriptions(Pair(sanitizedWithRetries, listOf()))
        // Recorded as subscribed straight away. A failure only shows up later, in
        // subscribeRetries.
        subscribedTopics.addAll(sanitizedWithRetries.map { it.id })
    }

    fun unsubscribe(bookmarks: Collection<String>) {
        val sanitizedWithRetries = bookmarks.map { Retry(sanitizeTopic(it)) }
        updateSubscriptions(Pair(listOf(), sanitizedWithRetries))
        // Removed from the known topics straight away. A failed unsubscribe is queued in
        // unsubscribeRetries.
        subscribedTopics.removeAll(sanitizedWithRetries.map { it.id })
    }

    companion object {
        private val topicPattern = "[^a-zA-Z0-9-_.~%]".toRegex()
    }
}
