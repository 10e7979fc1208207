/*
 * Forwards an ad-break-finished player event to every listener the dispatcher holds, as a callback
 * with no arguments, so nothing from the event is passed on.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class AdBreakFinishedNotifier(private val player: PlayerEventDispatcher): (PlayerEvent.AdBreakFinished) -> Unit {
    override fun invoke(event: PlayerEvent.AdBreakFinished) {
        player.listeners.forEach { it.onAdBreakFinished() }
    }
}
