/*
 * Tells each listener in the dispatcher that casting has stopped; nothing from the event object is
 * passed to them.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.CastStopped]
 */
class CastStoppedHandler(private val player: PlayerEventDispatcher) :
    (PlayerEvent.CastStopped) -> Unit {
    override fun invoke(event: PlayerEvent.CastStopped) {
        player.listeners.forEach { it.onCastStopped() }
    }
}
