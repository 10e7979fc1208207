/*
 * Tells each dispatcher listener that a playback stall has ended, passing the dispatcher's current
 * position at the moment the event arrives.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.StallEnded]
 */
class StallEndedHandler(private val player: PlayerEventDispatcher) :
    (PlayerEvent.StallEnded) -> Unit {
    override fun invoke(event: PlayerEvent.StallEnded) {
        player.listeners.forEach { it.onStallEnded(player.currentPosition) }
    }
}
