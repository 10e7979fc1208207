package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass
import m.d.a.t

/**
 * All four properties may be null. The adapter sets only the keys that are present.
 */
@JsonClass(generateAdapter = true)
data class NowPlaying(
    val from: t?,
    val until: t?,
    val track: Track?,
    val show: NowPlayingShow?
) : ListItem
