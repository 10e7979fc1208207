/*
 * Tracks a three-step ad state (None, AdBreak, Ad) so that ad events reach the event emitter in a
 * consistent order. It drops finish and quartile events that arrive outside an ad, and it inserts
 * a missing AdBreakStarted before an ad start. A fallback counter lets a caller announce an ad
 * start early with tryStartFallbackAd. Each later trackAdStart then consumes one count instead of
 * emitting a second AdStarted, and the tryCompensate methods forward events only while that
 * counter is non-zero. State-changing methods are synchronized on the instance, and nested calls
 * such as emitAdStarted into emitAdBreakStarted re-enter the held lock.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.time.TimeService

/**
 * Controls an emission of ad related events and their compensations.
 */
open class AdStateTracker(
    private val eventEmitter: EventEmitter3,
    private val timeService: TimeService,
) {
    /**
     * Typical progression: None becomes AdBreak on break start, then Ad on ad start, then AdBreak
     * again when the ad finishes, is skipped or errors, and finally None when the break finishes.
     */
    private enum class AdState {
        None,
        AdBreak,
        Ad,
    }

    /**
     * Number of AdStarted events emitted as fallbacks and not yet matched by a trackAdStart call.
     * It never goes below zero because trackAdStart only decrements it while it is positive.
     */
    private var fallbackAdCounter: Int = 0

    private var state: AdState = AdState.None

    /**
     * Emit Api#AdSkippedEvent
     */
    @Synchronized
    fun emitAdSkipped(adInstance: AdInstance?) {
        // A skipped ad leaves the break open, so later AdFinished or AdQuartile calls are
        // suppressed until a new ad starts.
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdSkipped(adInstance?.ad))
    }

    /**
     * Start an ad if currently no ads are being played, otherwise do nothing.
     *
     * @return true if the ad was started
     */
    @Synchronized
    fun tryStartFallbackAd(
        adDuration: Double,
        skipOffset: Double,
        adInstance: AdInstance?,
    ): Boolean {
        // Any open break or ad blocks the fallback, so the counter only grows while nothing is
        // playing.
        if (state != AdState.None) {
            return false
        }

        fallbackAdCounter += 1
        InternalLogger.debug("increment fallbackAdStarted counter: $fallbackAdCounter")
        emitAdStarted(adDuration, skipOffset, adInstance)
        return true
    }

    @Synchronized
    fun emitAdError(errorEvent: PlayerEvent.AdError) {
        state = AdState.AdBreak
        eventEmitter.emit(errorEvent)
    }

    @Synchronized
    fun emitAdBreakStarted(adBreak: AdBreak?) {
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    @Synchronized
    fun emitAdBreakFinished(adBreak: AdBreak?) {
        // Keeps AdBreakFinished from being emitted twice or without an open break.
        if (state == AdState.None) {
            InternalLogger.debug("suppressed AdBreakFinished event, because no ad is playing")
            return
        }
        state = AdState.None
        eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak))
    }

    /**
     * Emits an AdStarted event, unless it was already emitted as a fallback.
     */
    @Synchronized
    fun trackAdStart(adDuration: Double, skipOffset: Double, adInstance: AdInstance?) {
        // Example: after one fallback start the counter is 1; the real start then lowers it to 0
        // and emits nothing, and the next real start emits normally.
        if (fallbackAdCounter > 0) {
            fallbackAdCounter -= 1
            InternalLogger.debug("decrement fallbackAdStarted counter: $fallbackAdCounter")
            return
        }
        emitAdStarted(adDuration, skipOffset, adInstance)
    }

    /**
     * Compensate for missing ima 'finished' events.
     *
     * @return true if a compensation was needed
     */
    @Synchronized
    fun tryCompensateAdFinished(adInstance: AdInstance?): Boolean {
        // The counter is not changed here; it only gates the call, and emitAdFinished still drops
        // the event unless the state is Ad.
        if (fallbackAdCounter == 0) {
            return false
        }
        InternalLogger.debug("compensate for missing AdFinished event")
        emitAdFinished(adInstance)
        return true
    }

    @Synchronized
    fun emitAdFinished(adInstance: AdInstance?) {
        if (state != AdState.Ad) {
            InternalLogger.debug("suppressed AdFinished event because no ad is playing")
            return
        }
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdFinished(adInstance?.ad))
    }

    @Synchronized
    fun tryCompensateAdQuartile(adQuartile: AdQuartile): Boolean {
        if (fallbackAdCounter == 0) {
            return false
        }
        InternalLogger.debug("compensate missing AdQuartile event")
        emitAdQuartile(adQuartile)
        return true
    }

    @Synchronized
    fun emitAdQuartile(adQuartile: AdQuartile) {
        if (state != AdState.Ad) {
            InternalLogger.debug("suppressed AdQuartile event, because no ad is playing")
            return
        }
        eventEmitter.emit(PlayerEvent.AdQuartile(adQuartile))
    }

    fun emitAdClicked(clickThroughUrl: String?) {
        eventEmitter.emit(PlayerEvent.AdClicked(clickThroughUrl))
    }

    private fun emitAdStarted(adDuration: Double, skipOffset: Double, adInstance: AdInstance?) {
        // Callers already hold the lock, and the nested synchronized call re-enters the same
        // monitor. It sets the state to AdBreak, which is overwritten with Ad right after.
        if (state == AdState.None) {
            InternalLogger.debug("compensate for missing AdBreakStartedEvent")
            emitAdBreakStarted(adInstance?.adBreak)
        }
        state = AdState.Ad

        // With a null adInstance the state still becomes Ad, but no AdStarted event is emitted.
        adInstance?.let {
            // -1.0 marks an unknown duration
            val duration = timeService.duration
            // Example: an unknown duration of -1.0 becomes null here and is passed to
            // resolveSkipOffset as 0.0.
            val mediaDuration = if (duration != -1.0) {
                duration
            } else {
                null
            }

            eventEmitter.emit(
                PlayerEvent.AdStarted(
                    AdSourceType.Ima,
                    null,
                    0,
                    adDuration,
                    it.resolveSkipOffset(mediaDuration ?: 0.0),
                    it.adItem.position,
                    skipOffset,
                    it.ad,
                ),
            )
        }
    }
}
