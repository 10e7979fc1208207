/*
 * Immutable channel record that pairs stream ids with drawable and colour resource ids; only
 * visualRadioStreamId and channelLogoDiapositive may be null.
 */
package nl.obleria.npo.data.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class Channel(
        val identifier: String,
        val name: String,
        val streamId: String,
        val visualRadioStreamId: String?,
        @DrawableRes
        val channelLogo: Int,
        @DrawableRes
        val channelLogoDiapositive: Int?,
        @ColorRes
        val channelColor: Int,
        val pwtApiUrl: String,
        val playStoreAppName: String,
        val playStoreLink: String
)
