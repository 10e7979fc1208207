/*
 * Models a playlist read from JSON, with its images, owner and flags. public may be null, as may
 * each image's height and width.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotifyPlaylist(
        val id: String,
        val images: List<Image>,
        val collaborative: Boolean,
        val `public`: Boolean?,
        val name: String,
        val owner: SpotifyUser,
) {
    @JsonClass(generateAdapter = true)
    data class Image(
            val url: String,
            val height: Int?,
            val width: Int?,
    )
}
