/*
 * Builds the app's network clients. The two Apollo GraphQL builders differ only in the normalized
 * in-memory cache, and each call makes a fresh OkHttpClient with 60-second timeouts, the auth
 * interceptor and Sentry tracing. The REST path runs in order: provideLoggingInterceptor feeds
 * provideOkHttpClient, which has a disk cache and logs only on debuggable builds, and its result
 * feeds provideRetrofit against the profile URL. The memory cache factory is the only state shared
 * across calls on one module instance.
 */
package app.di2

import android.content.Context
import android.content.pm.ApplicationInfo
import app.auth.AuthProvider
import app.config.ApiConfig
import app.network.AuthInterceptor
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.okHttpClient
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class NetworkModule {
    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, the upper size given to the in-memory normalized
         * cache.
         */
        private const val SIZE_OF_CACHE = 10 * 1024 * 1024 // 10 MiB
    }

    /**
     * One factory per module instance, handed to every cached Apollo client this instance builds.
     */
    private val cache = MemoryCacheFactory(SIZE_OF_CACHE)

    /**
     * Differs from createApolloClient only in that the builder gets the normalized cache.
     */
    fun createCachedApolloClient(authProvider: AuthProvider): ApolloClient {
        val apolloBuilder = ApolloClient.Builder().serverUrl(ApiConfig.environment().graphqlUrl)
            .normalizedCache(cache)

        // Application interceptors run in the order they are added, so the Sentry interceptor sees
        // the request as the auth interceptor left it.
        val apolloClient = apolloBuilder
            .okHttpClient(
                OkHttpClient
                    .Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(AuthInterceptor(authProvider = authProvider))
                    .addInterceptor(SentryOkHttpInterceptor())
                    .build(),
            ).build()

        return apolloClient
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash, and default Json fails decoding
     * when a response has keys the model lacks.
     */
    fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .client(httpClient)
            .baseUrl(ApiConfig.environment().profileUrl)
            .addConverterFactory(Json.Default.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY level logs the headers and full bodies of requests and responses.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    fun createApolloClient(authProvider: AuthProvider): ApolloClient {
        val apolloBuilder = ApolloClient
            .Builder()
            .serverUrl(ApiConfig.environment().graphqlUrl)

        val apolloClient = apolloBuilder
            .okHttpClient(
                OkHttpClient
                    .Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(AuthInterceptor(authProvider = authProvider))
                    .addInterceptor(SentryOkHttpInterceptor())
                    .build(),
            ).build()

        return apolloClient
    }

    fun provideOkHttpClient(context: Context, loggingInterceptor: HttpLoggingInterceptor) : OkHttpClient {
        // Caches responses on disk in the app cache directory up to 10L * 1024L * 1024L = 10 MiB;
        // only the connect timeout is changed from the defaults.
        return OkHttpClient
            .Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .cache(Cache(context.cacheDir, 10L * 1024L * 1024L))
            .apply {
                // The bitwise check is nonzero only for debuggable builds, so non-debuggable
                // builds never add the body logger.
                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    addInterceptor(loggingInterceptor)
                }
            }
            .build()
    }
}
