/*
 * Keeps playback positions per item identifier in an in-memory map and also persists them through
 * PlayerStateStore. Identifiers starting with "LI_" are kept only in memory for this instance.
 * Loading prefers the in-memory value and falls back to the store.
 */
package nl.obleria.npo.player

import android.content.Context
import com.dratarel.esap.PlayerStateStore
import com.dratarel.esap.player.queue.progress.PlayerProgressStorage

class PlayerQueueStorage (private val appContext: Context, storageName: String) : PlayerProgressStorage {
    private val store = PlayerStateStore(appContext, preferencesName = storageName)
    private val positions = mutableMapOf<String, Long?>()

    override fun saveProgress(progress: Long?, identifier: String) {
        positions[identifier] = progress
        if (!identifier.startsWith("LI_")) {
            store.saveItemProgress(progress, identifier)
        }
    }

    override fun loadProgress(identifier: String): Long {
        val position = positions[identifier]
        return if (position != null) {
            position
        } else {
            // Also reached when null progress was saved, because a null map value is treated like
            // a missing one.
            store.getItemProgress(identifier)
        }
    }
}
