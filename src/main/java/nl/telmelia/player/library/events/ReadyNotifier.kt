/*
 * On a ready event, calls onReady on each listener with the dispatcher's currentPosition, which is
 * read separately for every listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class ReadyNotifier(private val player: PlayerEventDispatcher) : (PlayerEvent.Ready) -> Unit {
    override fun invoke(event: PlayerEvent.Ready) {
        player.listeners.forEach { it.onReady(player.currentPosition) }
    }
}
