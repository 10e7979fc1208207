/*
 * Turns an InternalSource into a MediaItem by building from the source's config and stream keys,
 * then tagging the item with the source id.
 */
package com.bitmovin.player.core.timing

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.timing.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

internal fun InternalSource.createMediaItem(
    streamKeys: List<StreamKey>?,
    playerConfig: PlayerConfig
): MediaItem {
    val builder = createMediaItemBuilder(config, streamKeys, playerConfig)
    return builder.setTag(id).build()
}
