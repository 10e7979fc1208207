/*
 * Models a page of playlists with its href and an optional next string.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotifyPlaylistApiResponse(
        val href: String,
        val items: List<SpotifyPlaylist>,
        val next: String?,
)
