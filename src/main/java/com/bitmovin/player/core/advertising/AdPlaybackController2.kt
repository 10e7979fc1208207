/*
 * Plays scheduled ad items one at a time on a dedicated ad player, holding the rest in a FIFO
 * queue. scheduleAdItem enqueues and calls startNextAdItem, which makes the head item current and,
 * once it is LOADED, posts a start to the main handler. That start subscribes to the ad player and
 * loads the media; the resulting SourceEvent.Load builds ad metadata, plays the ad and sends the
 * ad-started event. Finishing, skipping or a cast wait all go through startAdPlayback, which
 * reports the finish, hands the item back to scheduledAdItemManager and, if asked, moves on to the
 * next queued item.
 */
package com.bitmovin.player.core.advertising

import android.os.Handler

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.source.PlaybackService
import com.bitmovin.player.core.store.PlaybackStore
import com.bitmovin.player.core.store.finishAdPlayback
import com.bitmovin.player.core.store.setAdPlaybackState
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.core.tracking.AdPlayer

import java.util.Queue
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

internal class AdPlaybackController2(
    private val adPlayer: AdPlayer,
    private val mainHandler: Handler,
    private val store: PlaybackStore,
    private val timeService: TimeService,
    private val playbackService: PlaybackService,
    private val eventSender: AdEventSender,
    private val eventEmitter: EventEmitter,
    private val scheduledAdItemManager: ScheduledAdItemManager
) : AdController {
    /**
     * At most one item is active; isAd is derived from its ad field, so it stays false until the
     * ad player reports a source load.
     */
    private var currentAdItem: AdInstance? = null
    private val adItemQueue: Queue<AdInstance> = LinkedBlockingQueue()

    /**
     * A single listener instance is kept so removeStateListener detaches the same object that was
     * added.
     */
    private val adItemStatusListener = AdStateListener { scheduledAdItem, _ ->
        onAdItemStatusChanged(scheduledAdItem)
    }

    init {
        // Subscribed for the controller's lifetime; release removes it.
        eventEmitter.on(PlayerEvent.CastWaitingForDevice::class, ::onCastWaitingForDevice)
    }

    /**
     * Starts the next queued ad item, unless an ad item is already active
     */
    private fun startNextAdItem() {
        // Keeps playback serial: queued items wait until releaseCurrentAdItem clears the current
        // item.
        if (currentAdItem != null) {
            return
        }

        val adItem = adItemQueue.poll() ?: return

        // For NOT_LOADED or LOADING the item becomes current, but playback only begins when the
        // listener later sees LOADED.
        when (adItem.adItemStatus) {
            AdItemStatus.NOT_LOADED, AdItemStatus.LOADING -> {
                /**
                 * If the ad is not loaded yet, we add a state listener that
                 * will start the ad once it is loaded or remove the ad from
                 * playback if it fails to load
                 */
                adItem.addStateListener(adItemStatusListener)
            }
            AdItemStatus.LOADED -> {
                /**
                 * The ad can be started immediately
                 */
                adItem.addStateListener(adItemStatusListener)
                emitAdStarted()
                startAdOnMainThread(adPlayer, adItem)
            }
            AdItemStatus.ERROR,
            AdItemStatus.DESTROYED -> {
                /**
                 * If there was an error or the ad was destroyed, we remove it from the ad scheduling
                 * and start the next one, if available.
                 */
                adItem.removeStateListener(adItemStatusListener)
                // Recursion drops terminal items one after another until a playable item is found
                // or the queue is empty; the return keeps a terminal item from becoming current.
                startNextAdItem()
                return
            }
        }

        // Set synchronously, while the start posted in the LOADED branch runs later on the main
        // thread.
        currentAdItem = adItem
    }

    private fun clearCurrentAd() {
        val currentAdItem = currentAdItem ?: return
        // Nulling ad makes isAd false, so pause, play and skip stop acting on this item.
        currentAdItem.ad = null
        currentAdItem.adBreak = null
    }

    private fun resetAdPlayback() {
        setUpAdMetadata()
        adPlayer.off(::onSourceLoad)
        playAd(adPlayer, mainHandler)
        currentAdItem?.let { eventSender.sendAdStarted(it) }
    }

    override fun pause() {
        // pause, play and skip are no-ops unless an ad's metadata has been built.
        if (!isAd) return
        pauseAd(adPlayer, mainHandler)
    }

    override fun play() {
        if (!isAd) return
        playAd(adPlayer, mainHandler)
    }

    override fun skip() {
        if (!isAd) return
        pauseAd(adPlayer, mainHandler)
        // Skipping is handled like a natural finish, so the next queued item starts.
        startAdPlayback(true)
    }

    private fun enqueueAdItem(adItem: AdInstance) {
        adItemQueue.add(adItem)
    }

    private fun emitAdStarted() {
        setAdPlaybackState(store, eventEmitter, false)
    }

    private fun setUpAdMetadata() {
        currentAdItem?.let {
            // The ad and its break share one random id, which ties them together.
            val id = UUID.randomUUID().toString()
            it.ad = DefaultLinearAd(
                id = id,
                duration = adPlayer.duration,
                mediaFileUrl = it.getMediaFileUrl()
            )
            it.adBreak = DefaultAdBreak(
                id = id,
                position = it.getAdBreakPosition(timeService.duration),
                ads = listOf(it.ad),
                replaceContentDuration = it.adBreakConfig.replaceContentDuration
            )
        }
    }

    private fun onSourceLoad(load: SourceEvent.Load) {
        resetAdPlayback()
    }

    private fun onAdItemStatusChanged(scheduledAdItem: AdInstance) {
        val status = scheduledAdItem.adItemStatus
        // The item is already current, set by startNextAdItem, so only the start is needed here.
        if (status == AdItemStatus.LOADED) {
            /**
             * The ad was loaded, so we can start it
             */
            emitAdStarted()
            startAdOnMainThread(adPlayer, scheduledAdItem)
        } else if (status.isTerminal()) {
            /**
             * The ad had an error or was already destroyed, which means
             * that it should not be played and should be removed from the queue
             */
            releaseCurrentAdItem()
            /**
             * Start the next ad since this one was not started.
             */
            startNextAdItem()
            // The ad-ended state is emitted only when no item now has metadata, which is the case
            // whenever the next item has not loaded its source yet.
            if (!isAd) {
                emitAdEnded()
            }
        }
    }

    private fun onPlaybackFinished(finished: PlayerEvent.PlaybackFinished) {
        if (!isAd) return
        startAdPlayback(shouldStartNext = true)
    }

    override fun scheduleAdItem(scheduledAdItem: AdInstance) {
        // Terminal items are never queued, so the queue normally starts with playable items.
        if (scheduledAdItem.adItemStatus.isTerminal()) {
            // We can skip the ad breaks if it is alerady finished or has an error.
            InternalLogger.debug("ad is not played because it has an error or is already destroyed: $scheduledAdItem")
            return
        }

        enqueueAdItem(scheduledAdItem)
        startNextAdItem()
    }

    private fun onCastWaitingForDevice(event: PlayerEvent.CastWaitingForDevice) {
        if (!isAd) return

        pauseAd(adPlayer, mainHandler)
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.AdDiscarded,
                "Discarding current ad because a cast session is " +
                    "started. Ad playback is not supported during casting."
            )
        )
        // A cast session discards the current ad without advancing the queue.
        startAdPlayback(shouldStartNext = false)
    }

    private fun startAdPlayback(shouldStartNext: Boolean) {
        // Listeners are detached first so stopping the player cannot fire finish or error
        // callbacks again.
        val currentAdItem = currentAdItem ?: return
        adPlayer.off(currentAdItem.playbackErrorListener)
        adPlayer.off(::onPlaybackFinished)

        applyAdContentDurationReplacement(currentAdItem, store, timeService, playbackService) {
            eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
        }

        // Must run before releaseCurrentAdItem, because release clears the item's ad and adBreak.
        eventSender.sendAdFinished(currentAdItem)
        releaseCurrentAdItem()
        adPlayer.stop()

        if (shouldStartNext) {
            startNextAdItem()
            if (!isAd) {
                emitAdEnded()
            }
        }
    }

    /**
     * Teardown order: detach the listeners, release the item, drop its metadata, return it to the
     * manager, then free the slot for startNextAdItem.
     */
    private fun releaseCurrentAdItem() {
        val currentAdItem = currentAdItem ?: return
        currentAdItem.removeStateListener(adItemStatusListener)
        adPlayer.off(currentAdItem.playbackErrorListener)
        currentAdItem.release()
        clearCurrentAd()
        scheduledAdItemManager.enqueue(currentAdItem)
        this.currentAdItem = null
    }

    private fun startAdOnMainThread(adPlayer: AdPlayer, adItem: AdInstance) {
        // Player calls are posted to the main handler, so the start happens after this method
        // returns.
        mainHandler.post {
            startAdInternal(adPlayer, this, adItem)
        }
    }

    private fun emitAdEnded() {
        finishAdPlayback(store, eventEmitter)
    }

    override val isAd: Boolean
        get() = (currentAdItem?.ad != null)

    override fun release() {
        eventEmitter.off(::onCastWaitingForDevice)
    }

    companion object {
        /**
         * Kept in the companion, so the controller is passed in explicitly for the handler
         * subscriptions.
         */
        private fun startAdInternal(adPlayer: AdPlayer, controller: AdPlaybackController2, adItem: AdInstance) {
            adPlayer.on(SourceEvent.Load::class, controller::onSourceLoad)
            adPlayer.on(PlayerEvent.PlaybackFinished::class, controller::onPlaybackFinished)
            adPlayer.on(PlayerEvent.Error::class.java, adItem.playbackErrorListener)
            // Loading the media leads to SourceEvent.Load, which reaches onSourceLoad and starts
            // the actual ad playback.
            adPlayer.loadAd(adItem.getMediaFileUrl())
        }
    }
}
