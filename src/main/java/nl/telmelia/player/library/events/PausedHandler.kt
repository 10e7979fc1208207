/*
 * Tells each dispatcher listener that playback paused, passing the dispatcher's current position
 * read when the event is handled.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

internal class PausedHandler(private val model: PlayerEventDispatcher) : (PlayerEvent.Paused) -> Unit {
    override fun invoke(event: PlayerEvent.Paused) {
        model.listeners.forEach { listener ->
            listener.onPaused(
                model.currentPosition
            )
        }
    }

}
