/*
 * Reports a removed audio track, converted by toAudioTrackInfo, to every dispatcher listener; the
 * conversion happens inside the loop, so it runs once per listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toAudioTrackInfo
import playback.PlayerEventDispatcher

class AudioTrackRemovedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.AudioTrackRemoved) -> Unit {
    override fun invoke(event: SourceEvent.AudioTrackRemoved) {
        player.listeners.forEach {
            it.onAudioTrackRemoved(event.audioTrack.toAudioTrackInfo())
        }
    }
}
