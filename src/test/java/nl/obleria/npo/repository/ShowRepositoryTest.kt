/*
 * Runs ShowRepository and ArticleRepository against the OkHttp client and secondary Retrofit that
 * NetworkModule builds. A last interceptor records the outgoing request and answers it itself, so
 * nothing leaves the process. The Rx schedulers are swapped for the trampoline, so each Single and
 * each LiveData update finishes on the test thread before the assertions read it. The first test
 * checks the path, the token header and the JSON mapping. The second checks that a reload that
 * fails still emits a list.
 */
package nl.obleria.npo.repository

import analytics.events.EventTracker
import analytics.events.TrackerHolder
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import nl.obleria.npo.article.ArticleListViewModel
import nl.obleria.npo.data.model.Article
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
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

/** Reads of the current channel through the older network stack: a programme with its episodes, and the news articles. */
@RunWith(RobolectricTestRunner::class)
class ShowRepositoryTest {
    /**
     * Fixture answer: one show and a page with a single FRAGMENT episode at 07:00 with offset
     * +02:00. The hour check of 7 below holds only if that offset is kept; a conversion to UTC
     * would give 5.
     */
    private val body = """{"data":{"show":{"id":"42","name":"Ochtendshow","presentedBy":["An"]},
        "items":{"data":[{"broadcastId":"b1","from":"2024-05-01T07:00:00+02:00[Europe/Amsterdam]",
        "name":"Aflevering 1","type":"FRAGMENT","duration":600,"audioFileUrl":"https://a.example/1.mp3"}],
        "total":1,"page":1,"count":1}}}"""

    @Test
    fun showDetailOfTheCurrentChannel() {
        // Work scheduled on the Android main thread runs on the calling thread instead, so the
        // chain that blockingGet waits on completes in place.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        // Set by the interceptor. It stays null if no call reached the client, and the !! below
        // then fails the test.
        var request: Request? = null
        // The server's answer is given here, after the module's own interceptors have run.
        val client = module.provideOkHttpClient(context, module.provideHeaderInjector(), module.provideLoggingInterceptor())
            .newBuilder().addInterceptor { chain ->
                request = chain.request()
                // Not calling chain.proceed keeps the request in process. The 200 code and the
                // JSON media type let the Moshi converter parse the body.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
        // Trampoline as the scheduler argument keeps the call on the subscribing thread.
        val retrofit = module.provideRetrofitSecondary(client, Schedulers.trampoline(), module.provideMoshi())

        val detail = ShowRepository(retrofit, ChannelRepository(context)).getShowDetail("42").blockingGet()

        // The path is the channel that ChannelRepository holds for a fresh context, followed by
        // the show id 42.
        assertEquals("/npo-radio1/shows/42", request!!.url.encodedPath)
        // Compared with the key of whichever environment AppEnvironments selects, so the check
        // does not depend on the build environment.
        assertEquals(AppEnvironments.selectEnvironment().clientKey, request!!.header("X-NPO-Radio-Token"))
        assertEquals("Ochtendshow", detail.show.name)
        assertEquals(listOf("An"), detail.show.presentedBy)
        // single() fails unless exactly one episode was parsed from items.data.
        val episode = detail.episodes.data.single()
        assertEquals(ShowEpisode.EpisodeType.FRAGMENT, episode.type)
        assertEquals(7, episode.from!!.hour)
    }

    @Test
    fun failedArticleReloadAnswersTheArticlesHeld() {
        // Anything subscribed on Schedulers.io runs before loadArticles returns, so both loads
        // have answered before the assertions.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        // Read by the interceptor on every request. When it is false, the interceptor throws
        // IOException as a network failure would.
        var online = true
        val client = module.provideOkHttpClient(context, module.provideHeaderInjector(), module.provideLoggingInterceptor())
            .newBuilder().addInterceptor { chain ->
                if (!online) throw IOException("offline")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("""{"data":[{"id":"1","title":"Nieuws"}]}""".toResponseBody("application/json".toMediaType())).build()
            }.build()
        val retrofit = module.provideRetrofitSecondary(client, Schedulers.trampoline(), module.provideMoshi())
        // TrackingManager needs the tracker that the older application sets up at start.
        TrackerHolder.setInstance(EventTracker.builder(context).build())
        val model = ArticleListViewModel(ArticleRepository(retrofit, ChannelRepository(context)), TrackingManager(context))
        // Records every value the LiveData emits, nulls included, so the count shows whether the
        // failed load emitted anything.
        val answers = mutableListOf<List<Article>?>()
        model.articles.observeForever { answers.add(it) }

        model.loadArticles()
        online = false
        // A pull to refresh without network: the list fragment stops its spinner only on an answer.
        model.loadArticles()
        // Restores the IO scheduler so the trampoline does not carry over to other tests in the
        // same JVM.
        RxJavaPlugins.reset()

        // One answer per load. A failed load that emitted nothing would leave a single entry, and
        // the last entry must still be the list from the first load.
        assertEquals(2, answers.size)
        assertEquals("Nieuws", answers.last()!!.single().title)
    }
}
