/*
 * Maps a newly added audio quality with toAudioQualityInfo and delivers it to each dispatcher
 * listener; because the mapping sits inside the loop, it runs again for every listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toAudioQualityInfo
import playback.PlayerEventDispatcher

class AudioQualityAddedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.AudioQualityAdded) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualityAdded) {
        player.listeners.forEach {
            it.onAudioQualityAdded(event.audioQuality.toAudioQualityInfo())
        }
    }
}
