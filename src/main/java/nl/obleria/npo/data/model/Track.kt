/*
 * Describes a played track with optional links. JSON that omits infoScreen, composer, conductor,
 * labelNumber or ensemble gets the declared defaults instead of failing.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Track(
        val artist: String?,
        val title: String?,
        val infoScreen: List<ParcelableModel> = emptyList(),
        val spotify: Spotify?,
        val performer: String?,
        val composer: String? = null,
        val conductor: String? = null,
        val label: String?,
        val labelNumber: String? = null,
        val ensemble: String? = null,
        val appleMusic: AppleMusic?
)
