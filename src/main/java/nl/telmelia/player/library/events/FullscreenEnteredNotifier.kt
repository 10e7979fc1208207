/*
 * Tells each dispatcher listener that fullscreen was entered and attaches the dispatcher's
 * currentPosition, which is read separately as each listener is called.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class FullscreenEnteredNotifier(private val player: PlayerEventDispatcher) :
    (PlayerEvent.FullscreenEnter) -> Unit {
    override fun invoke(event: PlayerEvent.FullscreenEnter) {
        player.listeners.forEach { it.onFullScreenEntered(player.currentPosition) }
    }
}
