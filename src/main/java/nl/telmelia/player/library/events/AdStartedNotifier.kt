/*
 * Calls onAdStarted on each dispatcher listener when an ad starts; the event argument is taken
 * only to fit the function type.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class AdStartedNotifier(private val player: PlayerEventDispatcher) :
    (PlayerEvent.AdStarted) -> Unit {
    override fun invoke(event: PlayerEvent.AdStarted) {
        player.listeners.forEach { it.onAdStarted() }
    }
}
