/*
 * Pairs a track group with the index of one track inside it.
 */
package com.bitmovin.player.core.track

import com.google.android.exoplayer2.source.TrackGroup

internal data class TrackSelectionCandidate(
    val group: TrackGroup,
    val trackIndex: Int,
)
