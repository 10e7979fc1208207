/*
 * Creates the stream link dependencies once, on first use, and shares them: mappers, a Retrofit
 * API client and a repository that combines them. initializeDI has to run before the API client or
 * repository is first reached, because the base URL comes from the stored environment. The client
 * uses its own OkHttp setup with the common interceptors, a disk cache and fixed timeouts.
 */
package nl.telmelia.player.library.data.stream_link.module

import repository.StreamLinkDataRepository
import mapper.StreamLinkAssetsMapper
import mapper.StreamLinkErrorResponseMapper
import mapper.StreamLinkMapper
import mapper.StreamLinkMetaDataMapper
import mapper.StreamLinkStreamMapper
import mapper.SubtitleMapper
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.domain.common.enums.Environment
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import streamrequest.StreamLinkApi
import java.util.concurrent.TimeUnit

internal object StreamLinkModule {

    /**
     * Volatile so that a value written under the lock is visible to the unlocked isInitialized
     * check on other threads.
     */
    @Volatile
    private lateinit var environment: Environment

    fun initializeDI(environment: Environment) {
        // Only the first environment sticks; later calls, even with another value, change nothing.
        if (!this::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }
    }

    /**
     * Refers to mapper properties declared below, which works because lazy delays this until first
     * access.
     */
    private val streamLinkMapper: StreamLinkMapper by lazy {
        StreamLinkMapper(streamLinkAssetsMapper, streamLinkStreamMapper, streamLinkMetaDataMapper, subtitleMapper)
    }
    val subtitleMapper: SubtitleMapper by lazy { SubtitleMapper() }
    val streamLinkAssetsMapper: StreamLinkAssetsMapper by lazy { StreamLinkAssetsMapper() }
    val streamLinkStreamMapper: StreamLinkStreamMapper by lazy { StreamLinkStreamMapper() }
    val streamLinkMetaDataMapper: StreamLinkMetaDataMapper by lazy { StreamLinkMetaDataMapper() }
    private val streamLinkErrorResponseMapper: StreamLinkErrorResponseMapper by lazy { StreamLinkErrorResponseMapper() }

    private val streamLinkApi: StreamLinkApi by lazy { provideStreamLinkApi() }

    /** One response cache for the cache directory, shared by every client built here. */
    private val streamLinkCache: Cache by lazy {
        // 10485760 bytes is 10 × 1024 × 1024, so the cache holds up to 10 MiB.
        Cache(ApiModule.apiFactory.retrofitFactory.okHttpClientFactory.context.cacheDir, 10485760L)
    }

    /**
     * Built once on first access; calling provideStreamLinkDataRepository directly creates a
     * separate instance each time.
     */
    val streamLinkRepository: StreamLinkDataRepository by lazy { provideStreamLinkDataRepository() }

    /** Stream Link data repository */
    fun provideStreamLinkDataRepository(): StreamLinkDataRepository = StreamLinkDataRepository(
        ApiModule.responseMapper,
        streamLinkApi,
        streamLinkMapper,
        streamLinkErrorResponseMapper
    )

    /** Stream Link apiService */
    fun provideStreamLinkApi(): StreamLinkApi {
        // Reading the lateinit environment throws UninitializedPropertyAccessException if
        // initializeDI was never called.
        val baseUrl = when (environment) {
            Environment.TEST -> "https://test.streams.example/"
            Environment.ACC -> "https://acc.streams.example/"
            Environment.PROD -> "https://prod.streams.example/"
        }

        val apiFactory = ApiModule.apiFactory
        val retrofitFactory = apiFactory.retrofitFactory
        // Only the interceptors come from the shared factory; the cache and the timeouts are set
        // here.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(retrofitFactory.moshi))
            .client(
                retrofitFactory.okHttpClientFactory.let { okHttpClientFactory ->
                    // 10 MB response cache in the app's cache directory
                    OkHttpClient.Builder()
                        .cache(streamLinkCache)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .apply { interceptors().addAll(okHttpClientFactory.interceptors) }
                        .build()
                }
            )
            .build()
        return retrofit.create(StreamLinkApi::class.java)
    }
}
