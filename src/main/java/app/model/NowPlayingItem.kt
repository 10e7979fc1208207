/*
 * Carries the artwork, text and play-button flag shown for the current item.
 */
package app.model

import android.graphics.Bitmap

data class NowPlayingItem(
    val image: Bitmap, val title: String,
    val subtitle: String, val coreBroadcasters: List<*>?, val showPlayButton: Boolean
)
