/*
 * Relays ExoPlayer metadata as player-level and source-level events. emitTimedMetadata finds the
 * source from the window index and adjusts the start time using that source's playback snapshot.
 * It caches the adjusted time, keyed by the metadata with its presentation time unset, then emits
 * a source event. onMetadata builds its key the same way, so it reuses the cached time and falls
 * back to the current playhead time. Player events are launched on a main scope that dispose
 * cancels, and clearStartTimes empties the cache.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exometadata.MetadataListener
import com.bitmovin.player.core.exometadata.toPlayerMetadataEvent
import com.bitmovin.player.core.exometadata.toSourceMetadataEvent
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getSourceId
import com.bitmovin.player.core.playback.adjustTime
import com.bitmovin.player.core.playback.isLive
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.source.SourceProvider
import com.bitmovin.player.core.store.PlaybackStore
import com.bitmovin.player.core.store.SourceContext
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MetadataEventRelay(
    scopeProvider: ScopeProvider,
    private val store: PlaybackStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : Player.Listener, MetadataListener, Disposable {
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    // Start times keyed by the metadata with its presentation time unset
    private val startTimes = mutableMapOf<Metadata, Double>()

    override fun onMetadata(exoMetadata: Metadata) {
        // Metadata with no entries produces no event.
        if (exoMetadata.length() == 0) return

        val startTime = getStartTime(exoMetadata)
        val sourceEvent = exoMetadata.toPlayerMetadataEvent(startTime)
        // A null conversion emits nothing; emission runs on the scope, so none happens after
        // dispose.
        sourceEvent?.let { event -> scope.launch { eventEmitter.emit(event) } }
    }

    override fun emitTimedMetadata(metadata: Metadata, startTime: Double, windowIndex: Int?) {
        // Without a window index the owning source cannot be resolved, so the metadata is dropped.
        if (metadata.length() == 0 || windowIndex == null) return

        val timeline = exoPlayer.currentTimeline
        val window = timeline.getWindow(windowIndex, Timeline.Window())
        val source = sourceProvider.getSource(window.mediaItem.getSourceId())

        // A null adjustment, meaning the source has no playback snapshot yet, keeps the raw start
        // time.
        var adjustedStartTime = adjustStartTime(startTime, source) ?: startTime

        // Cached before emitting so a later onMetadata for equal metadata reports this adjusted
        // time instead of the playhead.
        startTimes[metadata.resetPresentationTime()] = adjustedStartTime

        metadata.toSourceMetadataEvent(adjustedStartTime)?.let { event ->
            source.eventEmitter.emit(event)
        }
    }

    private fun getStartTime(metadata: Metadata): Double {
        return startTimes[metadata.resetPresentationTime()] ?: store.playbackState.playheadTime.value.toDouble()
    }

    private fun adjustStartTime(startTime: Double, source: InternalSource): Double? {
        val sourceContext = store.getComponent(SourceContext::class, source.id)
        val snapshot = sourceContext.playbackSnapshot.value
            ?: return null

        // Live snapshots keep the given time; otherwise adjustTime converts it using the source's
        // config type.
        val adjustedStartTime = if (snapshot.isLive()) {
            startTime
        } else {
            snapshot.adjustTime(startTime, source.config.type)
        }

        return adjustedStartTime
    }

    override fun dispose() {
        scope.cancel()
    }

    /**
     * After clearing, onMetadata falls back to the playhead time until emitTimedMetadata caches
     * again.
     */
    fun clearStartTimes() {
        startTimes.clear()
    }
}
