/*
 * Fetches programme guide data: guide entries for one station over a from–until range as an RxJava
 * Single, and the current guide through a suspend call.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.Epg
import nl.obleria.npo.data.model.LuisterLiveRadioStations
import nl.obleria.npo.data.model.wrapper.ApiList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EpgApi {
    /**
     * A null showId leaves that query parameter out.
     */
    @GET("/{radio_id}/epg")
    fun fetchEpgForShow(@Path("radio_id") id: String, @Query("from") from: String, @Query("until") until: String, @Query("showId") showId: String?): Single<ApiList<Epg>>

    @GET("/epg/current")
    suspend fun fetchCurrentEpg(): LuisterLiveRadioStations
}
