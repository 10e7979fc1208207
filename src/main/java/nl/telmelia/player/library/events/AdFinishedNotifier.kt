/*
 * Calls onAdFinished on each dispatcher listener when the player reports that an ad has finished,
 * and forwards no event data.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class AdFinishedNotifier(private val player: PlayerEventDispatcher) : (PlayerEvent.AdFinished) -> Unit {
    override fun invoke(event: PlayerEvent.AdFinished) {
        player.listeners.forEach { it.onAdFinished() }
    }
}
