package favorites2

import model.AudioFavorites
import model.AudioFavoritesRequest
import model.AudioFavoritesResult
import qk.Response
import sk.Body
import sk.DELETE
import sk.GET
import sk.Header
import sk.PUT
import sk.Path
import zb.Unit

/**
 * All three calls share one path and differ only in HTTP method.
 */
interface AudioFavoritesApi {
    /**
     * accessToken is sent as the whole Authorization header value, with nothing added in front of
     * it.
     */
    @GET("profiles/{pseudoId}/sites/{sourceSiteIdentifier}/entries/audio-favorites")
    suspend fun getAudioFavorites(
        @Header("Authorization") accessToken: String,
        @Path("pseudoId") pseudoId: String,
        @Path("sourceSiteIdentifier") sourceSiteIdentifier: String
    ): AudioFavorites

    @PUT("profiles/{pseudoId}/sites/{sourceSiteIdentifier}/entries/audio-favorites")
    suspend fun updateAudioFavorites(
        @Header("Authorization") accessToken: String,
        @Path("pseudoId") pseudoId: String,
        @Path("sourceSiteIdentifier") sourceSiteIdentifier: String,
        @Body body: AudioFavoritesRequest
    ): AudioFavoritesResult

    /**
     * Returns the raw Response so the caller can check the status code itself.
     */
    @DELETE("profiles/{pseudoId}/sites/{sourceSiteIdentifier}/entries/audio-favorites")
    suspend fun deleteAudioFavorites(
        @Header("Authorization") accessToken: String,
        @Path("pseudoId") pseudoId: String,
        @Path("sourceSiteIdentifier") sourceSiteIdentifier: String
    ): Response<Unit>
}
