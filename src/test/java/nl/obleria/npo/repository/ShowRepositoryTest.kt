package nl.obleria.npo.repository

import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.di.NetworkModule
import nl.obleria.npo.p.config.AppEnvironments
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A programme with its episodes, read for the current channel through the older network stack. */
@RunWith(RobolectricTestRunner::class)
class ShowRepositoryTest {
    private val body = """{"data":{"show":{"id":"42","name":"Ochtendshow","presentedBy":["An"]},
        "items":{"data":[{"broadcastId":"b1","from":"2024-05-01T07:00:00+02:00[Europe/Amsterdam]",
        "name":"Aflevering 1","type":"FRAGMENT","duration":600,"audioFileUrl":"https://a.example/1.mp3"}],
        "total":1,"page":1,"count":1}}}"""

    @Test
    fun showDetailOfTheCurrentChannel() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        var request: Request? = null
        // The server's answer is given here, after the module's own interceptors have run.
        val client = module.provideOkHttpClient(context, module.provideHeaderInjector(), module.provideLoggingInterceptor())
            .newBuilder().addInterceptor { chain ->
                request = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
        val retrofit = module.provideRetrofitSecondary(client, Schedulers.trampoline(), module.provideMoshi())

        val detail = ShowRepository(retrofit, ChannelRepository(context)).getShowDetail("42").blockingGet()

        assertEquals("/npo-radio1/shows/42", request!!.url.encodedPath)
        assertEquals(AppEnvironments.selectEnvironment().clientKey, request!!.header("X-NPO-Radio-Token"))
        assertEquals("Ochtendshow", detail.show.name)
        assertEquals(listOf("An"), detail.show.presentedBy)
        val episode = detail.episodes.data.single()
        assertEquals(ShowEpisode.EpisodeType.FRAGMENT, episode.type)
        assertEquals(7, episode.from!!.hour)
    }
}
