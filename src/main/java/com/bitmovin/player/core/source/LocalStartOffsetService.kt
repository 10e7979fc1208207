package com.bitmovin.player.core.source

import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.store.PlaybackStore
import com.bitmovin.player.core.store.SourceContext
import com.bitmovin.player.core.store.collectActiveSourceChanges
import com.bitmovin.player.core.state.PlaybackState
import com.bitmovin.player.core.state.PlayerState
import com.bitmovin.player.core.time.LiveEdgeProvider
import com.bitmovin.player.core.time.LiveWindowInformation
import com.bitmovin.player.core.time.PlaybackSnapshot
import com.bitmovin.player.core.time.SeekService
import com.bitmovin.player.core.time.isLive
import com.bitmovin.player.core.util.toSeconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class LocalStartOffsetService(
    private val store: PlaybackStore,
    private val sourceProvider: SourceProvider,
    scopeProvider: ScopeProvider,
    private val timeShiftService: TimeShiftService,
    private val seekService: SeekService,
    private val liveEdgeProvider: LiveEdgeProvider,
) : Disposable {
    private val scope = scopeProvider.createMainScope(tag = "LocalStartOffsetService")
    private var offsetApplied = false

    init {
        // Inspect the playing state so we can apply the start offset once Play or Playing occurs
        scope.launch {
            store.playbackState.currentPlaybackState
                .asFlow() // turn it into a Flow as it's simpler to filter and act upon
                .filter { it == PlaybackState.Play || it == PlaybackState.Playing } // only care about Play and Playing state
                .filter { !offsetApplied } // stop listening after we have set offset
                .collect(PlayStateCollector(this@LocalStartOffsetService))
        }

        scope.launch {
            handleActiveSourceChanges()
        }
    }

    /**
     * Captures play state changes and will apply the start offset for a given source if it's live
     */
    private inner class PlayStateCollector(
        private val service: LocalStartOffsetService,
    ) : FlowCollector<PlaybackState> {
        override suspend fun emit(value: PlaybackState) {
            // The active source is read when each state arrives, not when collection started.
            val sourceId = service.store.playbackState.activePlayerSourceId.value
            val windowInformation = service.store.get(SourceContext::class, sourceId).windowInformation.value
            if (windowInformation != null && windowInformation.isLive) {
                service.applyStartOffset(
                    sourceId = sourceId,
                    windowInformation = windowInformation,
                    force = false,
                )
            }
        }
    }

    private fun applyStartOffset(
        sourceId: String,
        windowInformation: PlaybackSnapshot,
        force: Boolean,
    ) {
        // When force is set for a live window, this returns before offsetApplied is set, so later
        // Play or Playing states can still apply the offset.
        if (force && windowInformation.isLive) return
        // only apply while the player is ready; until then both observers keep trying
        if (store.playbackState.playerState.value != PlayerState.Ready) {
            return
        }
        offsetApplied = true

        if (applySourceStartOffset(sourceId, windowInformation)) {
            // The start offset configured on the source was applied.
            return
        }

        // No configured start offset was applied:
        // - For live windows, fall back to a time shift derived from the window information.
        // - For vod, do nothing.
        if (windowInformation is LiveWindowInformation) {
            // Example: end offset 5000 ms and start 20000 ms give -15000 ms, which is -15.0 s. A
            // positive result is clamped to 0.0.
            val liveEdge = windowInformation.endTimeOffsetMilliSeconds - windowInformation.startTimeMilliSeconds
            timeShiftService.seekTo(
                positionInPeriod = liveEdge.toSeconds().coerceAtMost(0.0),
                preferSeeking = false,
            )
        }
    }

    private fun applySourceStartOffset(sourceId: String, windowInformation: PlaybackSnapshot): Boolean {
        val source = sourceProvider.get(sourceId) ?: return false
        val sourceOptions = source.config.options
        val defaultStartOffset = sourceOptions.startOffset ?: return false

        // Without an explicit reference point, live streams use the end of the timeline and VoD the start
        val defaultReference =
            if (windowInformation.isLive) {
                TimelineReferencePoint.End
            } else {
                TimelineReferencePoint.Start
            }
        // An explicit reference on the source options wins over the default.
        val timelineReferencePoint = sourceOptions.startOffsetTimelineReference ?: defaultReference

        // Live always reports success, even if the reference point is unsupported.
        return if (windowInformation.isLive) {
            // Always seek to the timeline offset for start & end
            seekToTimelineOffset(defaultStartOffset, timelineReferencePoint)
            true
        } else {
            // seek within the duration of the source's window
            seekToSourceOffset(
                source,
                windowInformation,
                defaultStartOffset,
                timelineReferencePoint,
            )
        }
    }

    private fun seekToSourceOffset(
        source: InternalSource,
        windowInformation: PlaybackSnapshot,
        startOffset: Double,
        timelineReferencePoint: TimelineReferencePoint,
    ): Boolean {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                // Returning false makes the caller fall back to its own handling.
                if (startOffset <= 0.0) {
                    return false
                }
                this.seekService.seek(
                    source = source,
                    timeSec = startOffset.coerceIn(0.0, windowInformation.duration.toSeconds()),
                    forceSeek = false,
                )
            }
            TimelineReferencePoint.End -> {
                this.seekService.seek(
                    source = source,
                    timeSec = windowInformation.duration.toSeconds() + startOffset.coerceAtMost(0.0),
                    forceSeek = false,
                )
            }
            else -> { /* not supported */ }
        }
        return true
    }

    private fun seekToTimelineOffset(
        offset: Double,
        point: TimelineReferencePoint,
    ) {
        when (point) {
            TimelineReferencePoint.Start -> {
                // Negative offsets count as 0. Example: offset 10 with maxTimeShift -60 gives -50.
                // With offset 90 the sum is 30, which is clamped to 0.0.
                val start = (offset.coerceAtLeast(0.0) + liveEdgeProvider.maxTimeShift).coerceAtMost(0.0)
                timeShiftService.seekTo(
                    positionInPeriod = start,
                    preferSeeking = false,
                )
            }
            TimelineReferencePoint.End -> {
                val end = offset.coerceAtMost(0.0)
                timeShiftService.seekTo(
                    positionInPeriod = end,
                    preferSeeking = false,
                )
            }

            else -> {
                // if the reference is something that's not supported, we don't seek anywhere
            }
        }
    }

    private val currentPlaybackState: PlaybackState
        get() = store.playbackState.currentPlaybackState.value

    override fun dispose() {
        // Cancelling the scope also ends every per-source job, because they were launched in it.
        scope.cancel()
    }

    // Restarts observing the window information whenever the active source changes
    private suspend fun handleActiveSourceChanges() {
        var sourceJob: Job? = null
        store.playbackState.collectActiveSourceChanges { sourceId ->
            sourceJob?.cancel()
            sourceJob = scope.launch {
                observeSourceWindow(sourceId)
            }
        }
    }

    private suspend fun observeSourceWindow(sourceId: String) {
        // Skips observing a new source once any offset has been handled.
        if (offsetApplied) return

        store.get(SourceContext::class, sourceId).observeWindowUpdates { windowInformation ->
            if (offsetApplied) return@observeWindowUpdates
            // force is true only while playback is Initial or Paused.
            val shouldApplyStartOffset =
                currentPlaybackState == PlaybackState.Initial || currentPlaybackState == PlaybackState.Paused
            applyStartOffset(sourceId, windowInformation, shouldApplyStartOffset)
        }
    }
}
