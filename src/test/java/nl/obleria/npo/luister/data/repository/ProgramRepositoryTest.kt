/*
 * Checks ProgramRepository.getPrograms against one canned radio_programmes answer. An OkHttp
 * interceptor records the request body and replies 200 without using the network. The test shows
 * how a sort option becomes query variables. It also shows how the GraphQL fields map onto the
 * program model, including a null entry in the broadcaster list. ChannelService is built over the
 * same ApolloClient and passed in, as the repository's constructor takes one.
 */
package nl.obleria.npo.luister.data.repository

import android.app.Application
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.RadioPresenter
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.util.sort.SortOption
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramRepositoryTest {
    /**
     * Body of the latest request, replaced on each call.
     */
    private var requestBody = ""
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        requestBody = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
        // The broadcaster list holds a null element next to a named one, and the photo URL sits
        // one level down in radio_photo_assets.
        val json = """{"data":{"radio_programmes":{"data":[{"__typename":"radio_programmes","id":"7","mid":"VPWON_1","slug":"vroege-vogels",
            "name":"Vroege Vogels","description":"Natuur","url":"https://site.test/vv","radio_photo_assets":{"url":"https://img.test/vv.jpg"},
            "core_broadcasters":[{"name":"BNNVARA"},null],"radio_presenters":[{"name":"Menno"}]}]}}}"""
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }.build()

    @Test
    fun programsOfTheChannelComeBackMappedInTheProgramModel() = runBlocking {
        val apollo = ApolloClient.Builder().serverUrl("http://graphql.test/graphql").okHttpClient(client).build()
        val channels = ChannelService(RuntimeEnvironment.getApplication(), ChannelRepository(apollo))

        val outcome = ProgramRepository(apollo, channels).getPrograms(SortOption.AlphabeticZA)

        // AlphabeticZA must become ordering by name in descending direction.
        assertTrue(requestBody.contains("\"order_by\":\"name\"") && requestBody.contains("\"order_direction\":\"desc\""))
        assertEquals(null, outcome.error)
        val program = outcome.value.single()
        assertEquals(listOf("7", "vroege-vogels", "Vroege Vogels", "Natuur", "https://img.test/vv.jpg"),
            listOf(program.id, program.slug, program.name, program.description, program.radioPhotoAssets?.url))
        // The null broadcaster element comes back as Broadcaster(null) in its place; it is not
        // dropped.
        assertEquals(listOf(Broadcaster("BNNVARA"), Broadcaster(null)), program.coreBroadcasters)
        assertEquals(listOf(RadioPresenter("Menno")), program.radioPresenters)
    }
}
