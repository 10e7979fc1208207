/*
 * Passes a newly added audio track, converted by toAudioTrackInfo, to every dispatcher listener;
 * the conversion runs inside forEach, so it repeats once per listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toAudioTrackInfo
import playback.PlayerEventDispatcher

class AudioTrackAddedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.AudioTrackAdded) -> Unit {
    override fun invoke(event: SourceEvent.AudioTrackAdded) {
        player.listeners.forEach {
            it.onAudioTrackAdded(event.audioTrack.toAudioTrackInfo())
        }
    }
}
