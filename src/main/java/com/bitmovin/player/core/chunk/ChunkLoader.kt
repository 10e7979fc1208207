/*
 * Extends ExoPlayer's ChunkSampleStream, passing every constructor argument straight through, and
 * changes only how a failed chunk load is answered. When ExceptionUtil judges the IOException of a
 * failed load to be non-retryable, a fixed LoadErrorAction is returned without consulting the base
 * stream. Every other failure goes to the inherited handling.
 */
package com.bitmovin.player.core.chunk

import com.bitmovin.player.core.messages.ExceptionUtil
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.exoplayer2.source.chunk.Chunk
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream
import com.google.android.exoplayer2.source.chunk.ChunkSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader

import java.io.IOException

internal class ChunkLoader<T : ChunkSource>(
    primaryTrackType: Int,
    embeddedTrackTypes: IntArray?,
    embeddedTrackFormats: Array<Format?>?,
    chunkSource: T,
    callback: SequenceableLoader.Callback<ChunkSampleStream<T>>,
    allocator: Allocator,
    positionUs: Long,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher
): ChunkSampleStream<T>(
    primaryTrackType,
    embeddedTrackTypes,
    embeddedTrackFormats,
    chunkSource,
    callback,
    allocator,
    positionUs,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher
) {
    // Errors recognized by ExceptionUtil bypass the default load error handling.
    override fun onLoadError(
        loadable: Chunk,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        // The decision looks only at the error itself, not at loadable or errorCount, so a
        // non-retryable failure takes this branch even the first time it occurs.
        return if (ExceptionUtil.isCausedByNonRetryableError(error)) {
            Loader.e
        } else {
            // All other errors go to the base stream unchanged, errorCount included, so the
            // loadErrorHandlingPolicy passed to the constructor still governs their retries.
            super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
        }
    }
}
