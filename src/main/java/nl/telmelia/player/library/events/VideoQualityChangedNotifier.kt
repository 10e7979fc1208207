/*
 * Converts the old and new video qualities with toVideoQuality and passes them in that order to
 * every dispatcher listener; because the conversions sit inside the loop, both are redone for each
 * listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toVideoQuality
import playback.PlayerEventDispatcher

class VideoQualityChangedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.VideoQualityChanged) -> Unit {
    override fun invoke(event: SourceEvent.VideoQualityChanged) {
        player.listeners.forEach {
            it.onVideoQualityChanged(
                event.oldVideoQuality.toVideoQuality(),
                event.newVideoQuality.toVideoQuality(),
            )
        }
    }
}
