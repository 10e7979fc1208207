/*
 * Fetches highlights from a URL the caller passes, with an optional Authorization header, as an
 * RxJava Single.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.Highlight
import nl.obleria.npo.data.model.wrapper.PwtList
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface HighlightApi {
    @GET
    fun fetchHighlights(@Header("Authorization") auth: String?, @Url url: String): Single<PwtList<Highlight>>
}
