/*
 * Builds a Retrofit call that returns one page of articles as an RxJava Single.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.Article
import nl.obleria.npo.data.model.wrapper.PwtList
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface ArticleApi {
    /**
     * The caller passes the whole URL, and a null auth leaves out the Authorization header.
     */
    @GET
    fun fetchArticles(@Header("Authorization") auth: String?, @Url url: String, @Query("start") start: Int, @Query("limit") limit: Int): Single<PwtList<Article>>
}
