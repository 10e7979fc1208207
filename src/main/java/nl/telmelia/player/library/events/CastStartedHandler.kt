/*
 * Tells each listener in the dispatcher that casting has started; none of the event's fields are
 * read or passed on.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.CastStarted]
 */
class CastStartedHandler(private val player: PlayerEventDispatcher) :
    (PlayerEvent.CastStarted) -> Unit {
    override fun invoke(event: PlayerEvent.CastStarted) {
        player.listeners.forEach { it.onCastStarted() }
    }
}
