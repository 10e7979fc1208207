/*
 * Tells each dispatcher listener that fullscreen was exited and attaches the dispatcher's
 * currentPosition, which is read afresh for every listener in the loop.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class FullscreenExitedNotifier(private val player: PlayerEventDispatcher) :
    (PlayerEvent.FullscreenExit) -> Unit {
    override fun invoke(event: PlayerEvent.FullscreenExit) {
        player.listeners.forEach { it.onFullScreenExited(player.currentPosition) }
    }
}
