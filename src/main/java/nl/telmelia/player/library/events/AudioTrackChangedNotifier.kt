/*
 * Reports an audio track switch to each listener, with the old and new tracks mapped by
 * toAudioTrackInfo; either one may be null, and a null track is passed through as null without
 * conversion.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toAudioTrackInfo
import playback.PlayerEventDispatcher

class AudioTrackChangedNotifier(private val player: PlayerEventDispatcher) : (SourceEvent.AudioTrackChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioTrackChanged) {
        player.listeners.forEach {
            it.onAudioTrackChanged(event.oldAudioTrack?.toAudioTrackInfo(), event.newAudioTrack?.toAudioTrackInfo())
        }
    }
}
