/*
 * Maps a removed audio quality with toAudioQualityInfo and reports it to each dispatcher listener;
 * the conversion happens inside forEach, so it is redone for every listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toAudioQualityInfo
import playback.PlayerEventDispatcher

class AudioQualityRemovedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.AudioQualityRemoved) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualityRemoved) {
        player.listeners.forEach {
            it.onAudioQualityRemoved(event.audioQuality.toAudioQualityInfo())
        }
    }
}
