/*
 * On a playing event, calls onPlaying on every dispatcher listener with the currentPosition, which
 * is read afresh inside the loop for each listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class PlayingNotifier(private val player: PlayerEventDispatcher) : (PlayerEvent.Playing) -> Unit {
    override fun invoke(event: PlayerEvent.Playing) {
        player.listeners.forEach { it.onPlaying(player.currentPosition) }
    }
}
