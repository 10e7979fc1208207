/*
 * Gets live-audio playback credentials in two steps: a GraphQL query yields a token URL for the
 * channel, then a plain HTTP GET to that URL returns JSON whose fields fill a TokenData. Any
 * failure along the way is logged and returned as an Outcome with an empty TokenData and the
 * exception.
 */
package nl.obleria.npo.luister.data.repository

import com.apollographql.apollo3.ApolloClient
import extensions.toJsonObject
import app.graphql.LiveAudioTokenUrlQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.TokenData
import okhttp3.OkHttpClient
import okhttp3.Request
import app.result.Outcome
import timber.log.Timber
import java.net.URL

class RadioRepository(private val apolloClient: ApolloClient, private val httpClient: OkHttpClient) {
    suspend fun getLiveAudioTokenURL(channel: String): Outcome<TokenData> {
        try {
            val response = apolloClient.query(LiveAudioTokenUrlQuery(channel)).execute()
            val episode = response.data?.coreChannels?.data?.firstOrNull()
            val url = URL(episode?.liveAudio?.tokenUrl ?: "")
            val request = Request.Builder().url(url).build()
            // OkHttp's execute blocks the calling thread, so it runs on Dispatchers.IO rather than
            // on the caller's dispatcher.
            val tokenResponse = withContext(Dispatchers.IO) {
                httpClient.newCall(request).execute()
            }
            val content = tokenResponse.body?.string()?.toJsonObject()
            val tokenData = TokenData(content?.getString("environmentDomain"), content?.getString("mid"), content?.getString("playerToken"))
            return Outcome(tokenData, null)
        } catch (e: Exception) {
            Timber.e(e)
            return Outcome(TokenData(), e)
        }
    }
}
