package com.dratarel.esap.player.position

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import com.dratarel.esap.player.metadata.PlayerItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONArray

/**
 * Stores the last known position for given file
 */
object PlayerPositionStorage {

    data class PositionChangeEvent(
        val item: PlayerItem,
        val positionMs: Long?,
        val durationMs: Long?
    )

    private lateinit var cache: LruCache<String, Long>

    private const val KEY_CACHE_KEYS = "cache_keys"
    private const val KEY_CACHE_VALUES = "cache_values"
    private const val PREFERENCE_FILE_NAME = "esap_position_storage"

    private lateinit var preferences: SharedPreferences

    private var initialized = false

    /**
     * Emits a [PositionChangeEvent] for every position update
     */
    private val positionSubject = PublishSubject.create<PositionChangeEvent>()
    val positionChanges: Observable<PositionChangeEvent> = positionSubject

    /**
     * Returns whether the PlayerPositionStorage has been initialized
     */
    val isInitialized: Boolean
        get() = initialized


    /**
     * Keys and values are parallel arrays paired by index. Nothing is restored if either is
     * missing or blank, or if their lengths differ.
     */
    private fun restoreFromPreferences() {
        val keys = preferences.getString(KEY_CACHE_KEYS, null)
        val values = preferences.getString(KEY_CACHE_VALUES, null)
        if (keys.isNullOrBlank() || values.isNullOrBlank()) {
            return
        }

        val k = JSONArray(keys)
        val v = JSONArray(values)

        if (k.length() != v.length()) {
            return
        }

        for (i in 0 until k.length()) {
            cache.put(k.getString(i), v.getLong(i))
        }
    }

    private fun persistToPreferences() {
        // Both arrays are built from one snapshot, so index i in each belongs to the same entry.
        val pairs = cache.snapshot().toList()
        val k = JSONArray()
        pairs.forEach {
            k.put(it.first)
        }

        val v = JSONArray()
        pairs.forEach {
            v.put(it.second)
        }

        // The whole cache is rewritten on every update, and apply() writes in the background.
        preferences.edit()
            .putString(KEY_CACHE_KEYS, k.toString())
            .putString(KEY_CACHE_VALUES, v.toString())
            .apply()
    }


    /**
     * Initializes the storage by specifying the [Context] and the maximum cache size.
     */
    fun initialize(context: Context, cacheSize: Int) {
        // Calling this again replaces the cache and reloads it from preferences. LruCache rejects
        // a cacheSize of zero or less.
        cache = LruCache(cacheSize)
        preferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
        restoreFromPreferences()
        // Set last, so calls made before the restore finishes still throw.
        initialized = true
    }

    /**
     * Updates the position for give [PlayerItem]. If the position equals the duration, it is considered
     * to be finished and therefore stored as -1.
     *
     * @param playerItem The [PlayerItem] to update
     * @param positionMs New position, or null when playerItem can be removed
     * @param durationMs Duration to determine if playerItem has been finished
     */
    fun updatePosition(playerItem: PlayerItem, positionMs: Long?, durationMs: Long?) {
        if (!isInitialized) {
            throw RuntimeException("Please initialize the PlayerItemPositionStorage before using it!")
        }

        if (positionMs != null) {
            // A position of 60000 with a duration of 60000 is stored as -1. A null duration never
            // matches, so it never marks the item finished.
            if (positionMs != durationMs) {
                cache.put(playerItem.identifier, positionMs)
            } else {
                // Finished items are kept in the cache, marked with -1
                cache.put(playerItem.identifier, -1L)
            }
        } else {
            // A null position drops the entry, so getPosition then returns null.
            cache.remove(playerItem.identifier)
        }

        persistToPreferences()

        // The event carries the raw position, not the -1 marker.
        positionSubject.onNext(PositionChangeEvent(playerItem, positionMs, durationMs))
    }

    fun getPosition(playerItem: PlayerItem): Long? {
        if (!isInitialized) {
            throw RuntimeException("Please initialize the PlayerItemPositionStorage before using it!")
        }

        // Null for unknown items, and -1 for finished ones.
        return cache.get(playerItem.identifier)
    }
}
