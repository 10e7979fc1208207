/*
 * Turns a source-loaded event into a PlayerSource and hands it, together with the dispatcher's
 * current position, to each listener. Liveness comes from the wrapped player and duration from the
 * event's source. The audio or video type comes from the source metadata or, when that gives no
 * usable value, from whether the source has any video qualities.
 */
package nl.telmelia.player.library.events

import com.bitmovin.player.api.event.SourceEvent
import playback.PlayerEventDispatcher
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.model.PlayerSource

/**
 * Handles [SourceEvent.Loaded]
 */
class SourceLoadedHandler(private val player: PlayerEventDispatcher) :
    (SourceEvent.Loaded) -> Unit {

    override fun invoke(event: SourceEvent.Loaded) {
        player.listeners.forEach {
            // A new PlayerSource is built inside the loop, so each listener receives its own
            // instance with the same values.
            it.onSourceLoaded(
                player.currentPosition,
                PlayerSource(
                    isLive = player.npoPlayer.player.isLive,
                    duration = event.source.duration,
                    avType = when (event.source.config.metadata?.get("Source AVType")) {
                        "audio" -> AVType.AUDIO
                        "video" -> AVType.VIDEO
                        else -> {
                            // No type in the metadata: derive it from the available video qualities
                            if (event.source.availableVideoQualities.isNotEmpty()) {
                                // The metadata match is exact and case-sensitive, so a value such
                                // as Video, a missing key or null metadata all reach this check,
                                // where one or more video qualities selects VIDEO.
                                AVType.VIDEO
                            } else {
                                AVType.AUDIO
                            }
                        }
                    },
                )
            )
        }
    }
}
