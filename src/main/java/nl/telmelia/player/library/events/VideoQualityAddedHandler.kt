/*
 * Announces a newly added video quality to each dispatcher listener, mapping the event's quality
 * through mapVideoQuality once per listener before passing it on.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import playback.PlayerEventDispatcher
import mapping.mapVideoQuality

/**
 * Handles [SourceEvent.VideoQualityAdded]
 */
class VideoQualityAddedHandler(private val player: PlayerEventDispatcher) :
    (SourceEvent.VideoQualityAdded) -> Unit {
    override fun invoke(event: SourceEvent.VideoQualityAdded) {
        player.listeners.forEach { it.onVideoQualityAdded(mapVideoQuality(event.videoQuality)) }
    }
}
