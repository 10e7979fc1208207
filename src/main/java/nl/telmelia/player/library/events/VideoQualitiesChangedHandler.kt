/*
 * Forwards a change in the source's set of video qualities to each dispatcher listener. Both the
 * old and the new list are converted with mapVideoQualities before the call, and each listener
 * receives both lists.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import playback.PlayerEventDispatcher
import mapping.mapVideoQualities

/**
 * Handles [SourceEvent.VideoQualitiesChanged]
 */
class VideoQualitiesChangedHandler(private val player: PlayerEventDispatcher) :
    (SourceEvent.VideoQualitiesChanged) -> Unit {
    override fun invoke(event: SourceEvent.VideoQualitiesChanged) {
        player.listeners.forEach {
            it.onVideoQualitiesChanged(
                oldVideoQualities = event.oldVideoQualities.mapVideoQualities(),
                newVideoQualities = event.newVideoQualities.mapVideoQualities()
            )
        }
    }
}
