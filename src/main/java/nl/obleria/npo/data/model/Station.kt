/*
 * Station record whose isCurrentlyPlaying and nowPlayingInfo are mutable vars, defaulting to false
 * and null; being data class properties, they also affect equality.
 */
package nl.obleria.npo.data.model

import androidx.annotation.DrawableRes

data class Station(
        val id: Int,
        val title: String,
        val channelId: String,
        val streamId: String,
        @DrawableRes
        val icon: Int,
        @DrawableRes
        val background: Int,
        var isCurrentlyPlaying: Boolean = false,
        var nowPlayingInfo: List<NowPlaying>? = null
)
