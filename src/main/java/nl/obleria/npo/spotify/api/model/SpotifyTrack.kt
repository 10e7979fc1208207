/*
 * Track model with an id, a name and named artists, each class marked for a Moshi JSON adapter.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotifyTrack(
        val id: String,
        val name: String,
        val artists: List<Artist>
) {
    @JsonClass(generateAdapter = true)
    data class Artist(
            val name: String
    )
}
