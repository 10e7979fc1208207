/*
 * Tells each dispatcher listener that playback has stalled, passing the dispatcher's current
 * position as read when the stall event is handled.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.StallStarted]
 */
class StallStartedHandler(private val player: PlayerEventDispatcher) :
    (PlayerEvent.StallStarted) -> Unit {
    override fun invoke(event: PlayerEvent.StallStarted) {
        player.listeners.forEach { it.onStallStarted(player.currentPosition) }
    }
}
