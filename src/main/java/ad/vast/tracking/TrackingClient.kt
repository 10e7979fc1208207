/*
 * Sends fire-and-forget GET requests to tracking URLs, each on its own new thread. fireUrl builds
 * the request and hands it to UrlSender, which either runs it on the shared OkHttp client and
 * closes the response, or, when disabled, only logs the URL. Any exception on that thread is
 * swallowed, and a null URL sends nothing.
 */
package ad.vast.tracking

import java.net.URL

import debug.log.DebugLog
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class TrackingClient(private val enabled: Boolean) {

    private val client: OkHttpClient = createClient()

    private fun createLoggingInterceptor() = HttpLoggingInterceptor().apply {
        // Level NONE means this interceptor logs nothing.
        level = HttpLoggingInterceptor.Level.NONE
    }

    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(createLoggingInterceptor()).build()
    }

    fun fireUrl(url: URL?) {
        url?.let {
            val reqBuilder = Request.Builder().apply {
                url(url)
            }
            val req = reqBuilder.build()

            Thread(UrlSender(req, this, url)).start()
        }
    }

    private class UrlSender(private val request: Request,
                            private val tracking: TrackingClient,
                            private val url: URL?) : Runnable {
        override fun run() {
            try {
                if (tracking.enabled) {
                    // Closing the response releases its connection; the body is never read.
                    tracking.client.newCall(request).execute().close()
                } else {
                    DebugLog.log("Sending OFF --> $url")
                }
            } catch (e: Exception) {
                // tracking failures are ignored
            }
        }
    }

}
