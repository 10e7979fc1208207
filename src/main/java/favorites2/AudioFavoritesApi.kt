/*
 * Retrofit interface for a profile's audio favorites on one site: fetch, replace with PUT, and
 * delete. Each is a suspend call taking the Authorization header value plus the pseudoId and
 * sourceSiteIdentifier path parts.
 */
package favorites2

import app.model.FavoriteResponse
import app.model.FavoritesBody
import app.model.FavoritesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface AudioFavoritesApi {
    @GET("profiles/{pseudoId}/sites/{sourceSiteIdentifier}/entries/audio-favorites")
    suspend fun getAudioFavorites(
        @Header("Authorization") accessToken: String,
        @Path("pseudoId") pseudoId: String,
        @Path("sourceSiteIdentifier") sourceSiteIdentifier: String
    ): FavoritesResponse

    @PUT("profiles/{pseudoId}/sites/{sourceSiteIdentifier}/entries/audio-favorites")
    suspend fun updateAudioFavorites(
        @Header("Authorization") accessToken: String,
        @Path("pseudoId") pseudoId: String,
        @Path("sourceSiteIdentifier") sourceSiteIdentifier: String,
        @Body body: FavoritesBody
    ): FavoriteResponse

    /**
     * Returning the raw Response hands an error status back as a value, where the other two calls
     * throw HttpException.
     */
    @DELETE("profiles/{pseudoId}/sites/{sourceSiteIdentifier}/entries/audio-favorites")
    suspend fun deleteAudioFavorites(
        @Header("Authorization") accessToken: String,
        @Path("pseudoId") pseudoId: String,
        @Path("sourceSiteIdentifier") sourceSiteIdentifier: String
    ): Response<Unit>
}
