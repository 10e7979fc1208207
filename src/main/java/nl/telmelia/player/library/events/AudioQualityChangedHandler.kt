/*
 * Forwards an audio quality change from the player source to each listener, mapping the old and
 * new qualities through mapAudioQuality; a null quality on either side stays null instead of being
 * mapped.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import playback.PlayerEventDispatcher
import mapping.mapAudioQuality

/**
 * Handles [SourceEvent.AudioQualityChanged]
 */
class AudioQualityChangedHandler(private val player: PlayerEventDispatcher) :
    (SourceEvent.AudioQualityChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualityChanged) {
        player.listeners.forEach {
            it.onAudioQualityChanged(
                oldAudioQuality = event.oldAudioQuality?.let { mapAudioQuality(it) },
                newAudioQuality = event.newAudioQuality?.let { mapAudioQuality(it) }
            )
        }
    }
}
