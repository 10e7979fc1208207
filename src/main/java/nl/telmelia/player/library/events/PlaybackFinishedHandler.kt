/*
 * Tells each dispatcher listener that playback finished, passing the dispatcher's current position
 * read when the event is handled.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

internal class PlaybackFinishedHandler(private val model: PlayerEventDispatcher) : (PlayerEvent.PlaybackFinished) -> Unit {
    override fun invoke(event: PlayerEvent.PlaybackFinished) {
        model.listeners.forEach { listener ->
            listener.onPlaybackFinished(model.currentPosition)
        }
    }

}
