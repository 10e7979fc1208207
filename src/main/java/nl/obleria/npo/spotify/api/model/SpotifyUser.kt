/*
 * User model carrying only an id, mapped by a Moshi JSON adapter.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotifyUser(
        val id: String
)
