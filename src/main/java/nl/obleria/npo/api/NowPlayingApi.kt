/*
 * Requests a station's now-playing list once through an RxJava Single.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.NowPlaying
import nl.obleria.npo.data.model.wrapper.ApiList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NowPlayingApi {
    /**
     * The currentTrack parameter is left out when it is null, which is its default.
     */
    @GET("/{radio_id}/nowplaying/")
    fun getNowPlaying(@Path("radio_id") id: String, @Query("currentTrack") currentTrackGuid: String? = null): Single<ApiList<NowPlaying>>
}
