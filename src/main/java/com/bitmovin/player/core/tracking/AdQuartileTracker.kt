/*
 * Listens to TimeChanged events during an ad. On each event it passes current time and duration to
 * every progress listener, then fires each quartile at most once per crossing. Fired quartiles are
 * tracked in shared map state guarded by @Synchronized.
 */
package com.bitmovin.player.core.tracking

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.AdProgressListener

internal class AdQuartileTracker(
    private val getVideoAdPlayerCallbacks: () -> Iterable<AdProgressListener>,
    private val getCurrentTime: () -> Number,
    private val getDuration: () -> Number,
) : EventListener<PlayerEvent.TimeChanged> {

    /**
     * True means the quartile has already been reported since playback last moved below it.
     */
    private val quartileReached = mutableMapOf(
        AdQuartile.FirstQuartile to false,
        AdQuartile.MidPoint to false,
        AdQuartile.ThirdQuartile to false,
    )

    @Synchronized
    override fun onEvent(event: PlayerEvent.TimeChanged) {
        // Progress is reported before any quartile check, even when the duration is zero.
        getVideoAdPlayerCallbacks().forEach {
                it.onProgress(
                    getCurrentTime().toDouble(),
                    getDuration().toDouble(),
                )
            }
        // Quartile checks are skipped when the duration is zero, which avoids dividing by zero.
        getDuration().toDouble().takeIf { it != 0.0 }?.let { duration ->
            quartileReached.keys.forEach {
                // For example, time 10 of duration 40 gives 0.25, which is compared with each
                // quartile's percentage. Dropping below a percentage resets its flag, so seeking
                // back and passing it again fires it again.
                if (event.time / duration < it.percentage) {
                    quartileReached[it] = false
                } else if (quartileReached[it] != true) {
                    quartileReached[it] = true
                    notifyQuartile(it)
                }
            }
        }
    }

    private fun notifyQuartile(quartile: AdQuartile) {
        getVideoAdPlayerCallbacks().forEach {
            it.onQuartile(quartile)
        }
    }
}
