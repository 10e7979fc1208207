/*
 * Groups a from–until time range with an optional Track and NowPlayingShow, usable as a ListItem.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class NowPlaying(
    val from: ZonedDateTime?,
    val until: ZonedDateTime?,
    val track: Track?,
    val show: NowPlayingShow?
) : ListItem
