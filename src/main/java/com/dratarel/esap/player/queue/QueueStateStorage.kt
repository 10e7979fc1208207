/*
 * Loads, saves and clears persisted queue state.
 */
package com.dratarel.esap.player.queue

interface QueueStateStorage {
    fun load(): PlayerQueue.State?
    fun clear()
    fun save(state: PlayerQueue.State)
}
