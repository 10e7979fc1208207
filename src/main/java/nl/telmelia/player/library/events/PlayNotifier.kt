/*
 * On a play event, calls onPlay on each listener with the dispatcher's currentPosition, which is
 * read separately for every listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class PlayNotifier(private val player: PlayerEventDispatcher) : (PlayerEvent.Play) -> Unit {
    override fun invoke(event: PlayerEvent.Play) {
        player.listeners.forEach { it.onPlay(player.currentPosition) }
    }
}
