/*
 * On a source load event, calls onSourceLoad on every dispatcher listener with the
 * currentPosition, which is read afresh for each listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import playback.PlayerEventDispatcher

class SourceLoadNotifier(private val player: PlayerEventDispatcher) : (SourceEvent.Load) -> Unit {
    override fun invoke(event: SourceEvent.Load) {
        player.listeners.forEach { it.onSourceLoad(player.currentPosition) }
    }
}
