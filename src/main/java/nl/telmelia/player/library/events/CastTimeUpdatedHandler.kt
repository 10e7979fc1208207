/*
 * Passes the cast time update on to each dispatcher listener, handing over only the event's
 * timestamp value, unchanged from the player event.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.CastTimeUpdated]
 */
class CastTimeUpdatedHandler(private val player: PlayerEventDispatcher) :
    (PlayerEvent.CastTimeUpdated) -> Unit {
    override fun invoke(event: PlayerEvent.CastTimeUpdated) {
        player.listeners.forEach { it.onCastTimeUpdated(event.timestamp) }
    }
}
