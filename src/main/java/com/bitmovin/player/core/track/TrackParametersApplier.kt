/*
 * Single-method contract that derives track selection parameters for a source and media period
 * from base parameters and mapped track info.
 */
package com.bitmovin.player.core.track

import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal fun interface TrackParametersApplier {
    fun applyOverrides(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters
}
