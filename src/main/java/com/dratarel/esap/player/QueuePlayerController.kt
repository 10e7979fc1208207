package com.dratarel.esap.player

import com.dratarel.esap.player.queue.PlayerQueue

/**
 * Interface for player components that can load a queue of media items.
 *
 * This interface extends [PlayerController] with queue loading.
 *
 * @see PlayerController Base interface for player controllers
 * @see PlayerQueue For queue management operations (accessed via [queue])
 */
interface QueuePlayerController: PlayerController {
    /**
     * Loads a queue of media items into the player.
     *
     * @param state The queue state to load
     * @param position The playback position to start from, or null
     * @param autoPlay Whether to start playback automatically
     * @param syncMode Configuration for behavior when starting
     * @param callback Called when the queue has been loaded.
     */
    fun loadQueue(
        state: PlayerQueue.State,
        position: Long?,
        autoPlay: Boolean,
        syncMode: Player.SyncMode,
        callback: () -> Unit,
    )
}
