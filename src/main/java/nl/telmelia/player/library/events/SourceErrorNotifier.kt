/*
 * Reports a source error to each listener with only the dispatcher's currentPosition; none of the
 * error event's own details are forwarded.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import playback.PlayerEventDispatcher

class SourceErrorNotifier(private val player: PlayerEventDispatcher) : (SourceEvent.Error) -> Unit {
    override fun invoke(event: SourceEvent.Error) {
        player.listeners.forEach { it.onSourceError(player.currentPosition) }
    }
}
