/*
 * Returns a station's tags, wrapped in ApiList, through an RxJava Single.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.radiobox2.Tag
import nl.obleria.npo.data.model.wrapper.ApiList
import retrofit2.http.GET
import retrofit2.http.Path

interface TagApi {
    @GET("/{radio_id}/tags")
    fun fetchTags(@Path("radio_id") id: String): Single<ApiList<Tag>>
}
