/*
 * Checks ChannelRepository.getThemeChannels against a canned GraphQL answer. An OkHttp interceptor
 * records the outgoing body and replies 200 to every request without going to the network. The
 * test then checks both the query variable sent and the order of the mapped channels.
 */
package nl.obleria.npo.luister.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelRepositoryTest {
    /**
     * Holds the body of the latest request, overwritten by each call.
     */
    private var requestBody = ""
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        requestBody = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
        // One channel with a parent and one child theme channel.
        val json = """{"data":{"core_channels":{"data":[{"name":"NPO Radio 2","slug":"npo-radio-2",
            "children":[{"slug":"npo-radio-2-soul-jazz","name":"NPO Soul & Jazz"}],"parent":{"slug":"npo","name":"NPO"}}]}}}"""
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }.build()

    @Test
    fun themeChannelsOfTheSelectedChannelComeBackParentSelfChildren() = runBlocking {
        val apollo = ApolloClient.Builder().serverUrl("http://graphql.test/graphql").okHttpClient(client).build()

        val outcome = ChannelRepository(apollo).getThemeChannels("npo-radio-2")

        assertTrue(requestBody.contains("\"channel\":\"npo-radio-2\""))
        assertEquals(null, outcome.error)
        // The flattened result runs parent first, then the channel itself, then its children.
        assertEquals(listOf("npo", "npo-radio-2", "npo-radio-2-soul-jazz"), outcome.value.map { it.slug })
    }
}
