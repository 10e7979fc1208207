/*
 * Reports a removed subtitle track, converted by toSubtitleTrackInfo, to every dispatcher
 * listener; because the conversion runs inside forEach, it is repeated for each listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toSubtitleTrackInfo
import playback.PlayerEventDispatcher

class SubtitleTrackRemovedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.SubtitleTrackRemoved) -> Unit {
    override fun invoke(event: SourceEvent.SubtitleTrackRemoved) {
        player.listeners.forEach { it.onSubtitleTrackRemoved(event.subtitleTrack.toSubtitleTrackInfo()) }
    }
}
