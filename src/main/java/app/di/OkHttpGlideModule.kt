/*
 * Makes Glide fetch every GlideUrl model as an InputStream through an OkHttp client with a
 * 15-second connect timeout. registerComponents builds the client, wraps it in a loader factory
 * and swaps that factory into the registry.
 */
package app.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import java.util.concurrent.TimeUnit
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import okhttp3.OkHttpClient

class OkHttpGlideModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Only the connect timeout is set here; read and write timeouts keep the builder's
        // defaults.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

        val dataFetcherFactory = OkHttpUrlLoader.Factory(httpClient)

        // Loads of GlideUrl models are fetched as InputStream through this client.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            dataFetcherFactory
        )
    }
}
