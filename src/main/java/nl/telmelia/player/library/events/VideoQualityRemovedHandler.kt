/*
 * Announces a removed video quality to each dispatcher listener, mapping the event's quality
 * through mapVideoQuality once per listener before passing it on.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import playback.PlayerEventDispatcher
import mapping.mapVideoQuality

/**
 * Handles [SourceEvent.VideoQualityRemoved]
 */
class VideoQualityRemovedHandler(private val player: PlayerEventDispatcher) :
    (SourceEvent.VideoQualityRemoved) -> Unit {
    override fun invoke(event: SourceEvent.VideoQualityRemoved) {
        player.listeners.forEach { it.onVideoQualityRemoved(mapVideoQuality(event.videoQuality)) }
    }
}
