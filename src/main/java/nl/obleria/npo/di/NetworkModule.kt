/*
 * Sets up the HTTP stack: one Moshi instance with date, boolean and polymorphic adapters, an
 * OkHttp client with a disk cache and a header interceptor, and two Retrofit instances that differ
 * only in base URL. Both Retrofit instances share the client, the Moshi instance and the io
 * scheduler. Each takes its base URL from the environment AppEnvironments selects at the moment
 * the instance is provided. Responses go through either an RSS converter or Moshi, chosen by the
 * marker-annotation converter factory.
 */
package nl.obleria.npo.di

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import nl.obleria.npo.data.model.AudioMessage
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.GifMessage
import nl.obleria.npo.data.model.ParcelableModel
import nl.obleria.npo.data.model.LinkMessage
import nl.obleria.npo.data.model.SealedParcelable
import nl.obleria.npo.data.model.LuisterHighlightEpisode
import nl.obleria.npo.data.model.LuisterHightlightPodcast
import nl.obleria.npo.data.model.PhotoMessage
import nl.obleria.npo.data.model.PollQuestionMessage
import nl.obleria.npo.data.model.PollResultMessage
import nl.obleria.npo.data.model.PollVoteMessage
import nl.obleria.npo.data.model.SuggestionMessage
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.model.TextMessage
import nl.obleria.npo.data.util.BooleanToIntAdapter
import nl.obleria.npo.data.util.DateInSecondsAdapter
import nl.obleria.npo.data.util.LocalDateAdapter
import nl.obleria.npo.data.util.LocalDateTimeAdapter
import nl.obleria.npo.data.util.RadioTokenInterceptor
import nl.obleria.npo.data.util.ZoneDateTimeAdapter
import nl.obleria.npo.data.util.rss.RssConverterFactory
import nl.obleria.npo.util.moshi.BroadcasterAdapter
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import nl.obleria.npo.data.util.AnnotatedConverterFactory
import nl.obleria.npo.data.util.FromJsonMarker
import nl.obleria.npo.data.util.ToJsonMarker
import nl.obleria.npo.data.model.ChatMessage
import nl.obleria.npo.p.config.AppEnvironments
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule {
    private fun createRetrofit(
        client: OkHttpClient,
        apiScheduler: Scheduler,
        moshi: Moshi,
        baseUrl: String
    ): Retrofit {
        // Retrofit consults converter factories in the order they were added, so the annotated
        // factory comes first. It registers the RSS converter under ToJsonMarker and Moshi under
        // FromJsonMarker. The plain Moshi factory added after it covers anything the annotated
        // factory declines. createWithScheduler makes RxJava calls subscribe on apiScheduler.
        val rssConvertFactory = RssConverterFactory.create()
        val moshiConvertFactory = MoshiConverterFactory.create(moshi)
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(apiScheduler))
            .addConverterFactory(
                AnnotatedConverterFactory.Builder()
                    .register(ToJsonMarker::class, rssConvertFactory)
                    .register(FromJsonMarker::class, moshiConvertFactory)
                    .build()
            )
            .addConverterFactory(moshiConvertFactory)
            .baseUrl(baseUrl)
            .build()
    }

    @Singleton
    fun provideHeaderInjector(): RadioTokenInterceptor {
        return RadioTokenInterceptor()
    }

    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY level logs request and response lines, headers and full bodies.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * The base URL is the selected environment's profileApiUrl. provideRetrofitSecondary builds
     * the same stack against radioApiUrl instead.
     */
    @Singleton
    fun provideRetrofit(
        httpClient: OkHttpClient,
        apiScheduler: Scheduler,
        moshi: Moshi
    ): Retrofit = createRetrofit(httpClient, apiScheduler, moshi, AppEnvironments.selectEnvironment().profileApiUrl)

    /**
     * Each PolymorphicJsonAdapterFactory picks the concrete class from the JSON "type" field. For
     * example, {"type":"poll_vote"} under ChatMessage decodes as PollVoteMessage, and
     * {"type":"feed"} under SealedParcelable decodes as LuisterHightlightPodcast. The label "text"
     * is used by both ParcelableModel and ChatMessage without conflict, because each factory
     * serves only its own base type. A label not registered for a base type makes decoding fail,
     * since no fallback adapter is set.
     */
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(LocalDateTimeAdapter.create())
        .add(ZoneDateTimeAdapter.create())
        .add(LocalDateAdapter.create())
        .add(BooleanToIntAdapter())
        .add(DateInSecondsAdapter())
        .add(BroadcasterAdapter())
        .add(
            PolymorphicJsonAdapterFactory.of(ParcelableModel::class.java, "type")
                .withSubtype(CoverInfoScreen::class.java, "cover")
                .withSubtype(TextInfoScreen::class.java, "text")
        )
        .add(
            PolymorphicJsonAdapterFactory.of(SealedParcelable::class.java, "type")
                .withSubtype(LuisterHighlightEpisode::class.java, "feeditem")
                .withSubtype(LuisterHightlightPodcast::class.java, "feed")
        )
        .add(
            PolymorphicJsonAdapterFactory.of(ChatMessage::class.java, "type")
                .withSubtype(TextMessage::class.java, "text")
                .withSubtype(PhotoMessage::class.java, "photo")
                .withSubtype(AudioMessage::class.java, "audio")
                .withSubtype(LinkMessage::class.java, "link")
                .withSubtype(SuggestionMessage::class.java, "suggestions")
                .withSubtype(PollQuestionMessage::class.java, "poll_question")
                .withSubtype(PollResultMessage::class.java, "poll_result")
                .withSubtype(PollVoteMessage::class.java, "poll_vote")
                .withSubtype(GifMessage::class.java, "animation")
        )
        .build()

    @Singleton
    fun provideOkHttpClient(
        context: Context,
        headerInjector: RadioTokenInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Connection attempts time out after 15 seconds. The response cache lives in the app cache
        // directory, limited to 10L * 1024 * 1024 = 10,485,760 bytes (10 MiB). The header
        // interceptor is added as an application interceptor, so it runs once per call, whether
        // the response comes from the cache or the network.
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .cache(Cache(context.cacheDir, 10L * 1024 * 1024))
            .addInterceptor(headerInjector)
            .build()
    }

    @Singleton
    fun provideRetrofitSecondary(
        httpClient: OkHttpClient,
        apiScheduler: Scheduler,
        moshi: Moshi
    ): Retrofit = createRetrofit(httpClient, apiScheduler, moshi, AppEnvironments.selectEnvironment().radioApiUrl)

    /**
     * Returns the scheduler that is used for API calls.
     */
    @Singleton
    fun provideApiScheduler(): Scheduler {
        // Schedulers.io() is an unbounded pool that reuses threads and suits blocking network I/O.
        // The Retrofit call adapter subscribes every call on it.
        return Schedulers.io()
    }

    companion object
}
