/*
 * Fetches headline highlights over Retrofit, with the URL and optional Basic authorization header
 * fixed at construction. On staging it uses the environment's funxApiUrl plus a header. Elsewhere
 * it uses the current channel's pwtApiUrl with none.
 */
package nl.obleria.npo.repository

import android.util.Base64
import io.reactivex.Single
import nl.obleria.npo.p.config.AppEnvironments
import nl.obleria.npo.p.config.Environment2
import nl.obleria.npo.api.HighlightApi
import nl.obleria.npo.data.model.Highlight
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.util.extensions.applySingleSchedulers
import retrofit2.Retrofit

class HighlightRepository(retrofit: Retrofit, private val channelService: ChannelRepository) {

    private val highlightsApi = retrofit.create(HighlightApi::class.java)

    private val useBasicAuth = AppEnvironments.selectEnvironment() == Environment2.StagingEnvironment
    private val highlightsUrl = if (useBasicAuth) {
        AppEnvironments.selectEnvironment().funxApiUrl + "headlines"
    } else {
        // This is read once, so switching channels later does not move requests to the new
        // channel's URL.
        channelService.currentChannel.pwtApiUrl + "headlines"
    }
    private val authString = "USERNAME:PASSWORD"
    /**
     * NO_WRAP keeps the encoded credentials on one line for the header.
     */
    private val authorizationHeader = if (useBasicAuth) {
        "Basic ${Base64.encodeToString(authString.toByteArray(), Base64.NO_WRAP)}"
    } else {
        null
    }

    fun getHighlights(): Single<List<Highlight>> {
        // A null header is sent outside staging, and a null data field becomes an empty list.
        val single = highlightsApi.fetchHighlights(authorizationHeader, highlightsUrl)
                .map { it.data ?: emptyList() }

        return single.applySingleSchedulers()
    }
}
