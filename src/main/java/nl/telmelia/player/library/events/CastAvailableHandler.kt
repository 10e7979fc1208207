/*
 * Relays the player's cast-available event to each listener in the dispatcher's listener list,
 * passing no event data along.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.CastAvailable]
 */
class CastAvailableHandler(private val player: PlayerEventDispatcher) :
    (PlayerEvent.CastAvailable) -> Unit {
    override fun invoke(event: PlayerEvent.CastAvailable) {
        player.listeners.forEach { it.onCastAvailable() }
    }
}
