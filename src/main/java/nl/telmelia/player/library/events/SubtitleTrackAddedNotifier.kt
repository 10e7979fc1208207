/*
 * Passes a newly added subtitle track, converted by toSubtitleTrackInfo, to every dispatcher
 * listener; the conversion sits inside the loop, so it repeats for each listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toSubtitleTrackInfo
import playback.PlayerEventDispatcher

class SubtitleTrackAddedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.SubtitleTrackAdded) -> Unit {
    override fun invoke(event: SourceEvent.SubtitleTrackAdded) {
        player.listeners.forEach { it.onSubtitleTrackAdded(event.subtitleTrack.toSubtitleTrackInfo()) }
    }
}
