package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.Destroy]
 */
class DestroyHandler(private val player: PlayerEventDispatcher) : (PlayerEvent.Destroy) -> Unit {

    override fun invoke(event: PlayerEvent.Destroy) {
        // Listeners must be told before they are cleared. Reversing the order would drop every
        // onDestroy call.
        player.listeners.forEach { it.onDestroy(player.currentPosition) }

        // Remove all listeners to make sure no more events will be passed on over time.
        player.listeners.clear()
    }
}
