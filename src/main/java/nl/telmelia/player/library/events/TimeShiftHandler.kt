/*
 * Turns a player time-shift event into a seek callback for each listener, with the start and end
 * positions measured on the dispatcher's position scale.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent
import playback.PlayerEventDispatcher

internal class TimeShiftHandler(private val model: PlayerEventDispatcher) : (PlayerEvent.TimeShift) -> Unit {

    override fun invoke(event: PlayerEvent.TimeShift) {
        val from = model.currentPosition
        // The event's jump is added to the current position and capped at 0; e.g. from -30, target
        // -10, position -30 gives -10.
        val to = ((event.target - event.position).toFloat() + from).coerceAtMost(0.0)

        model.listeners.forEach { listener ->
            listener.onSeek(from, to)
        }
    }

}
