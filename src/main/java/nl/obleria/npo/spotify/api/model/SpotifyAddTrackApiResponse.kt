/*
 * Models a JSON response body carrying one required snapshot_id string.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotifyAddTrackApiResponse(
    val snapshot_id: String,
)
