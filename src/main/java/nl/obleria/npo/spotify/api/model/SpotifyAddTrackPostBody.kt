/*
 * Models a JSON request body that lists track URI strings under uris.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotifyAddTrackPostBody(
        val uris: List<String>
)
