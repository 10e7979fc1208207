/*
 * Reports a subtitle track switch to each listener as an old and new pair mapped by
 * toSubtitleTrackInfo; either track may be null, and a null track stays null because the safe call
 * skips the conversion, for example when no subtitle was selected before.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import mapping.toSubtitleTrackInfo
import playback.PlayerEventDispatcher

class SubtitleTrackChangedNotifier(private val player: PlayerEventDispatcher) :
    (SourceEvent.SubtitleTrackChanged) -> Unit {
    override fun invoke(event: SourceEvent.SubtitleTrackChanged) {
        player.listeners.forEach {
            it.onSubtitleTrackChanged(
                event.oldSubtitleTrack?.toSubtitleTrackInfo(),
                event.newSubtitleTrack?.toSubtitleTrackInfo(),
            )
        }
    }
}
