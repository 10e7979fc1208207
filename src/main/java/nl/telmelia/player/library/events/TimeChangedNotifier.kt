/*
 * On each time change, calls onTimeChanged on every listener with a position taken from the
 * dispatcher's currentPosition rather than from the event.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class TimeChangedNotifier(private val player: PlayerEventDispatcher) : (PlayerEvent.TimeChanged) -> Unit {
    override fun invoke(event: PlayerEvent.TimeChanged) {
        player.listeners.forEach { it.onTimeChanged(player.currentPosition) }
    }
}
