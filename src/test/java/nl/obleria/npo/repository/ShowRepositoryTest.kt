package nl.obleria.npo.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.ParcelableModel
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.util.ZoneDateTimeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** A programme with its episodes, read for the current channel through ShowRepository. */
@RunWith(RobolectricTestRunner::class)
class ShowRepositoryTest {
    private val body = """{"data":{"show":{"id":"42","name":"Ochtendshow","presentedBy":["An"]},
        "items":{"data":[{"broadcastId":"b1","from":"2024-05-01T07:00:00+02:00[Europe/Amsterdam]",
        "name":"Aflevering 1","type":"FRAGMENT","duration":600,"audioFileUrl":"https://a.example/1.mp3"}],
        "total":1,"page":1,"count":1}}}"""

    @Test
    fun showDetailOfTheCurrentChannel() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        var path = ""
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            path = chain.request().url.encodedPath
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("https://radio-api.example").client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(ZoneDateTimeAdapter.create())
                .add(PolymorphicJsonAdapterFactory.of(ParcelableModel::class.java, "type")
                    .withSubtype(CoverInfoScreen::class.java, "cover").withSubtype(TextInfoScreen::class.java, "text"))
                .build()))
            .build()

        val detail = ShowRepository(retrofit, ChannelRepository(RuntimeEnvironment.getApplication()))
            .getShowDetail("42").blockingGet()

        assertEquals("/npo-radio1/shows/42", path)
        assertEquals("Ochtendshow", detail.show.name)
        assertEquals(listOf("An"), detail.show.presentedBy)
        val episode = detail.episodes.data.single()
        assertEquals(ShowEpisode.EpisodeType.FRAGMENT, episode.type)
        assertEquals(7, episode.from!!.hour)
    }
}
