package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.PlayerEvent

/**
 * Handles [PlayerEvent.Playing]
 * @param callback Callback to inform the consumer that playback actually started.
 */
class PlayingHandler(private val callback: (() -> Unit)?) : (PlayerEvent.Playing) -> Unit {
    /**
     * With a null callback, this handler does nothing.
     */
    override fun invoke(event: PlayerEvent.Playing) {
        callback?.invoke()
    }
}
