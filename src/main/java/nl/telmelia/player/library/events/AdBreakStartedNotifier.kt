/*
 * Forwards an ad-break-started player event to every dispatcher listener as a parameterless
 * callback, so all data the event carries is dropped.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

class AdBreakStartedNotifier(private val player: PlayerEventDispatcher) : (PlayerEvent.AdBreakStarted) -> Unit {
    override fun invoke(event: PlayerEvent.AdBreakStarted) {
        player.listeners.forEach { it.onAdBreakStarted() }
    }
}
