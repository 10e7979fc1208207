/*
 * Copies metadata with presentation time C.TIME_UNSET, giving comparable cache keys.
 */
package com.bitmovin.player.core.metadata

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.metadata.Metadata

internal fun Metadata.resetPresentationTime(): Metadata = copyWithPresentationTimeUs(C.TIME_UNSET)
