/*
 * Forwards a player error to each listener along with the dispatcher's currentPosition, the
 * numeric value of the error code, and the event's message and data unchanged, in that argument
 * order.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class PlayerErrorNotifier(private val player: PlayerEventDispatcher) : (PlayerEvent.Error) -> Unit {
    override fun invoke(error: PlayerEvent.Error) {
        player.listeners.forEach {
            it.onPlayerError(
                player.currentPosition,
                error.code.value,
                error.message,
                error.data,
            )
        }
    }
}
