/*
 * Tells each dispatcher listener that the player went inactive, passing the dispatcher's current
 * position at the time of the event.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

internal class InactiveHandler(private val model: PlayerEventDispatcher) : (PlayerEvent.Inactive) -> Unit {
    override fun invoke(event: PlayerEvent.Inactive) {
        model.listeners.forEach { listener ->
            listener.onInactive(
                model.currentPosition
            )
        }
    }

}
