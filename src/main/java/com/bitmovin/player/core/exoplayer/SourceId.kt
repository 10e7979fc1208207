/*
 * Returns a MediaItem's String tag as its source ID, throwing NullPointerException if missing.
 */
package com.bitmovin.player.core.exoplayer

import com.google.android.exoplayer2.MediaItem

internal fun MediaItem.getSourceId(): String {
    return localConfiguration?.tag as? String
        ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
}
