/*
 * Forwards audio quality changes from a source event to every listener of the dispatcher,
 * converting both the old and the new quality lists; the conversion runs again for each listener.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toNpoAudioQualities
import playback.PlayerEventDispatcher

internal class AudioQualitiesChangedHandler(private val model: PlayerEventDispatcher) : (SourceEvent.AudioQualitiesChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualitiesChanged) {
        model.listeners.forEach { listener ->
            listener.onAudioQualitiesChanged(
                event.oldAudioQualities.toNpoAudioQualities(),
                event.newAudioQualities.toNpoAudioQualities(),
            )
        }
    }
}
