package app.di2

import android.content.Context
import app.auth.AuthProvider
import app.config.ApiConfig
import app.network.AuthInterceptor
import e3.i_2
import f3.h_2
import ib.c_2
import io.sentry.android.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import k3.b_2
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class NetworkModule {
    companion object {
        private const val SIZE_OF_CACHE = 10 * 1024 * 1024 // 10 MiB
    }

    private val cache = h_2(SIZE_OF_CACHE)

    /**
     * Differs from createHttpClient only in that the builder goes through i_2.c together with
     * cache.
     */
    fun createCachedHttpClient(authProvider: AuthProvider): x2.b_2 {
        val retrofit = i_2.c(
            x2.b_2.a_2().m(ApiConfig.environment().graphqlUrl),
            cache,
        )

        val httpClient = b_2
            .a(
                retrofit,
                OkHttpClient
                    .Builder()
                    .d(60, TimeUnit.SECONDS)
                    .V(60, TimeUnit.SECONDS)
                    .L(60, TimeUnit.SECONDS)
                    .a(AuthInterceptor(authProvider = authProvider))
                    .a(SentryOkHttpInterceptor())
                    .build(),
            ).d()

        return httpClient
    }

    fun provideRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit
            .Builder()
            .f(httpClient)
            .baseUrl(ApiConfig.environment().profileUrl)
            .a(c_2.a(Json.Default, "application/json".toMediaType()))
            .build()
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY logs headers and the full bodies of requests and responses.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    fun createHttpClient(authProvider: AuthProvider): x2.b_2 {
        val retrofit = x2.b_2
            .a_2()
            .m(ApiConfig.environment().graphqlUrl)

        val httpClient = b_2
            .a(
                retrofit,
                OkHttpClient
                    .Builder()
                    .d(60, TimeUnit.SECONDS)
                    .V(60, TimeUnit.SECONDS)
                    .L(60, TimeUnit.SECONDS)
                    .a(AuthInterceptor(authProvider = authProvider))
                    .a(SentryOkHttpInterceptor())
                    .build(),
            ).d()

        return httpClient
    }

    fun provideOkHttpClient(context: Context, loggingInterceptor: HttpLoggingInterceptor) : OkHttpClient {
        return OkHttpClient
            .Builder()
            .d(15, TimeUnit.SECONDS)
            .cache(Cache(context.cacheDir, 10L * 1024L * 1024L))
            .build()
    }
}
