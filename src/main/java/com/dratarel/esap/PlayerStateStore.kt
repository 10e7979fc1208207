/*
 * Persists a player queue State as JSON and per-item playback progress as longs, both in one
 * private SharedPreferences file. saveQueue and loadQueue share a single key, and loadQueue
 * returns null when nothing usable is stored or parsing throws. Progress entries use a common key
 * prefix followed by the item identifier. Every write ends with apply, so it is committed
 * asynchronously.
 */
package com.dratarel.esap

import android.content.Context
import android.content.SharedPreferences
import com.dratarel.esap.player.queue.PlayerQueue.State
import com.dratarel.esap.serialization.JsonConverter
import com.dratarel.esap.serialization.JsonSerializers
import timber.log.Timber

class PlayerStateStore(
    private val context: Context,
    serializer: JsonConverter<State>? = null,
    preferencesName: String?
) {
    /**
     * A null preferencesName selects the default file name, and MODE_PRIVATE limits access to this
     * app.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName ?: PREF_FILENAME,
        Context.MODE_PRIVATE
    )
    /**
     * When no converter is injected, the default one from JsonSerializers is used.
     */
    private val serializer: JsonConverter<State> =
        serializer ?: JsonSerializers.createConverter()

    /**
     * The key is not removed; it holds whatever the converter writes for a null state.
     */
    fun clearQueue() {
        saveQueue(null)
    }

    /**
     * For identifier "a1", the key read is "player_item_progress.a1", and a missing entry yields
     * 0.
     */
    fun getItemProgress(identifier: String): Long {
        return preferences.getLong(PREF_KEY_PROGRESS + identifier, 0L)
    }

    fun loadQueue(): State? {
        try {
            val data = preferences.getString(PREF_KEY_QUE, "")
            // An absent or empty string returns null without calling the converter.
            return if (!data.isNullOrEmpty()) serializer.fromJson(data, State::class.java)
            else null
        } catch (e: Exception) {
            // If we can't deserialize the queue we catch the exception and return nothing
            Timber.e(e, "Unable to Deserialize player queue")
        }
        return null // We return null if we can't deserialize the queue
    }

    fun saveItemProgress(progress: Long?, identifier: String) {
        val editor = preferences.edit()
        if (progress == null || progress == 0L) editor.remove(
            PREF_KEY_PROGRESS + identifier
        )
        editor.putLong(PREF_KEY_PROGRESS + identifier, progress ?: 0)
        editor.apply()
    }

    fun saveQueue(state: State?) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_QUE, serializer.toJson(state, State::class.java))
        editor.apply()
    }

    companion object {
        private const val PREF_FILENAME = "esap_player_preferences"
        private const val PREF_KEY_PROGRESS = "player_item_progress."
        private const val PREF_KEY_QUE = "player_queue_items"
    }
}
