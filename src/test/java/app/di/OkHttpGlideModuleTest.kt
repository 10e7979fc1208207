/*
 * Checks that Glide, initialised for the Robolectric application, lists OkHttpUrlLoader first
 * among the model loaders for a GlideUrl, so image URLs go through OkHttp.
 */
package app.di

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OkHttpGlideModuleTest {
    @Test
    fun glideLoadsUrlsThroughOkHttp() {
        val loaders = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders(GlideUrl("http://localhost/a.png"))
        assertTrue(loaders.first() is OkHttpUrlLoader)
    }
}
