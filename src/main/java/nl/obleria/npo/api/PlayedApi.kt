/*
 * Lists the tracks a station played between the from and until query values, through a suspend
 * Retrofit call.
 */
package nl.obleria.npo.api

import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.wrapper.ApiList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlayedApi {
    @GET("/{radio_id}/played")
    suspend fun fetchPlayed(@Path("radio_id") id: String, @Query("from") from: String, @Query("until") until: String): ApiList<NowPlaying>
}
