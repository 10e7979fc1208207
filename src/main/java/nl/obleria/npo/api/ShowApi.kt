/*
 * Requests a station's shows, or one show together with its episodes wrapped in ApiObject, each as
 * an RxJava Single. The leading slash makes each path start at the host root of the base URL.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.wrapper.ApiList
import nl.obleria.npo.data.model.wrapper.ApiObject
import nl.obleria.npo.data.model.wrapper.ShowWithEpisodes
import retrofit2.http.GET
import retrofit2.http.Path

interface ShowApi {
    @GET("/{radio_id}/shows")
    fun fetchShows(@Path("radio_id") id: String): Single<ApiList<Show>>

    @GET("/{radio_id}/shows/{show_id}")
    fun fetchShowWithEpisodes(@Path("radio_id") id: String, @Path("show_id") showId: String): Single<ApiObject<ShowWithEpisodes>>
}
