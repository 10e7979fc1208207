/*
 * Reports a seek to each dispatcher listener as a pair of times, the seek origin first and the
 * seek target second, both read from the event.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

/**
 * Handles [PlayerEvent.Seek]
 */
class SeekHandler(private val player: PlayerEventDispatcher) : (PlayerEvent.Seek) -> Unit {
    override fun invoke(event: PlayerEvent.Seek) {
        player.listeners.forEach {
            it.onSeek(
                event.from.time,
                event.to.time
            )
        }
    }
}
