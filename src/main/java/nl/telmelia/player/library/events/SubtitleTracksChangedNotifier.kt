/*
 * Maps the previous and the current subtitle track lists element by element with
 * toSubtitleTrackInfo and passes both to each listener, old list first; an empty list stays empty,
 * and both lists are mapped again for every listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toSubtitleTrackInfo
import playback.PlayerEventDispatcher

class SubtitleTracksChangedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.SubtitleTracksChanged) -> Unit {
    override fun invoke(event: SourceEvent.SubtitleTracksChanged) {
        player.listeners.forEach {
            it.onSubtitleTracksChanged(
                event.oldSubtitleTracks.map { track -> track.toSubtitleTrackInfo() },
                event.newSubtitleTracks.map { track -> track.toSubtitleTrackInfo() },
            )
        }
    }
}
