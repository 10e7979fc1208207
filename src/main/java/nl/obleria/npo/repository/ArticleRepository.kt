/*
 * Fetches a list of articles over Retrofit, choosing the endpoint and an optional Basic
 * authorization header once, when the repository is built. On the staging environment it uses the
 * environment's funxApiUrl and sends the header. Otherwise it uses the current channel's pwtApiUrl
 * and sends no header.
 */
package nl.obleria.npo.repository

import android.util.Base64
import io.reactivex.Single
import nl.obleria.npo.p.config.AppEnvironments
import nl.obleria.npo.p.config.Environment2
import nl.obleria.npo.api.ArticleApi
import nl.obleria.npo.data.model.Article
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.util.extensions.applySingleSchedulers
import retrofit2.Retrofit

class ArticleRepository(retrofit: Retrofit, private val channelService: ChannelRepository) {

    private val pwtApi: ArticleApi = retrofit.create(ArticleApi::class.java)

    private val useBasicAuth = AppEnvironments.selectEnvironment() == Environment2.StagingEnvironment
    private val articlesUrl = if (useBasicAuth) {
        AppEnvironments.selectEnvironment().funxApiUrl + "articles"
    } else {
        // The channel is read only at construction, so a later channel switch leaves this URL
        // unchanged.
        channelService.currentChannel.pwtApiUrl + "articles"
    }
    private val authString = "USERNAME:PASSWORD"
    /**
     * NO_WRAP keeps the Base64 output free of line breaks, which would otherwise end up inside the
     * header value.
     */
    private val authorizationHeader = if (useBasicAuth) {
        "Basic ${Base64.encodeToString(authString.toByteArray(), Base64.NO_WRAP)}"
    } else {
        null
    }

    fun loadArticles(count: Int): Single<List<Article>> {
        // Outside staging the header is null. A response whose data is null becomes an empty list
        // instead of an error.
        val single = pwtApi.fetchArticles(authorizationHeader, articlesUrl, 0, count)
                .map { it.data ?: emptyList() }

        return single.applySingleSchedulers()
    }
}
