/*
 * Helpers for SCTE tag lists: one shifts each tag's b by an offset, and the other returns only
 * tags not already recorded.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.scte.ScteConverter.convertScteTagToScteMetadata
import com.google.android.exoplayer2.source.hls.playlist.k_2

/**
 * Mutates seenTags, so a second call with the same tags returns an empty list.
 */
internal fun List<k_2>.toUnseenMetadata(
    seenTags: HashSet<k_2>,
): List<Metadata> = filterNot { seenTags.contains(it) }
    .onEach { seenTags.add(it) }
    .map(::convertScteTagToScteMetadata)

internal fun List<k_2>.withTimeOffset(timeOffsetUs: Long): List<k_2> =
    map { tag ->
        tag.withStartOffset(tag.b + timeOffsetUs)
    }

private fun k_2.withStartOffset(startOffsetUs: Long): k_2 = k_2(a, startOffsetUs, c)
