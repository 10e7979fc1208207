package app.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import app.http.HttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit
import o4.g_2
import x4.c_2

class OkHttpGlideModule : c_2() {

    override fun a(context: Context, glide: Glide, registry: Registry) {
        // Image loads fail if a connection is not established within 15 seconds.
        val httpClient = HttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

        val dataFetcherFactory = OkHttpUrlLoader.Factory(httpClient)

        // Loads of g_2 models are fetched as InputStream through this client.
        registry.r(
            g_2::class.java,
            InputStream::class.java,
            dataFetcherFactory
        )
    }
}
