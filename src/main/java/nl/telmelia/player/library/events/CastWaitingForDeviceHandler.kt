/*
 * Notifies each dispatcher listener that the player is waiting for a cast device; nothing from the
 * event itself is forwarded.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.CastWaitingForDevice]
 */
class CastWaitingForDeviceHandler(private val player: PlayerEventDispatcher) :
    (PlayerEvent.CastWaitingForDevice) -> Unit {
    override fun invoke(event: PlayerEvent.CastWaitingForDevice) {
        player.listeners.forEach { it.onCastWaitingForDevice() }
    }
}
