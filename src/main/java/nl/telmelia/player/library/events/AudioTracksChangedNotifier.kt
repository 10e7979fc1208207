/*
 * Maps both the previous and the current audio track lists element by element with
 * toAudioTrackInfo and hands both lists to each listener; an empty list maps to an empty list, and
 * both lists are rebuilt for every listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toAudioTrackInfo
import playback.PlayerEventDispatcher

class AudioTracksChangedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.AudioTracksChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioTracksChanged) {
        player.listeners.forEach {
            it.onAudioTracksChanged(
                event.oldAudioTracks.map { track -> track.toAudioTrackInfo() },
                event.newAudioTracks.map { track -> track.toAudioTrackInfo() },
            )
        }
    }
}
