/*
 * Persists queue state by passing load, save and clear straight to a PlayerStateStore built from
 * the given context, JSON converter and storage name.
 */
package com.dratarel.esap.player.queue

import android.content.Context
import com.dratarel.esap.PlayerStateStore
import com.dratarel.esap.serialization.JsonConverter

class PlayerQueueStore(
    private val context: Context,
    private val serializer: JsonConverter<PlayerQueue.State>,
    private val storageName: String
) : QueueStateStorage {
    /**
     * Built once per instance, so all three calls reach the same store.
     */
    private val store: PlayerStateStore =
        PlayerStateStore(context, serializer, storageName)

    override fun load(): PlayerQueue.State? {
        return store.loadQueue()
    }

    override fun clear() {
        store.clearQueue()
    }

    override fun save(state: PlayerQueue.State) {
        store.saveQueue(state)
    }
}
