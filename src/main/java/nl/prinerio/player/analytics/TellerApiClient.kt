/*
 * Fetches per-asset metadata over HTTP and delivers it through a callback on the Android main
 * thread. The constructor picks one of three base URLs. fetchMetadata appends the asset id and
 * enqueues the request on the shared OkHttp client, so it returns at once.
 */
package nl.prinerio.player.analytics

import android.os.Handler
import android.os.Looper
import java.io.IOException
import nl.prinerio.player.i0.LoggerHolder
import nl.prinerio.player.utils.network.HttpClientHolder
import nl.prinerio.player.utils.json.GsonHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class TellerApiClient(preference: Int) {
    /**
     * Preference 2 and 1 select fixed hosts; every other value, including 0 or negatives, falls
     * back to staging.
     */
    private val baseUrl: String = when (preference) {
        2 -> "https://tellerapi.example/tag/atinternet/"
        1 -> "https://tellerapi-beta.example/tag/atinternet/"
        else -> "https://tellerapi-staging.example/tag/atinternet/"
    }

    companion object

    fun fetchMetadata(assetId: String,
                             callback: (TellerMetaData?) -> Unit) {
        val request = Request.Builder()
            .url(baseUrl + assetId)
            .build()

        // Both paths post to the main looper. The callback receives null on network failure, on
        // any exception while reading or parsing, and when Gson is given an empty or null body.
        HttpClientHolder.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LoggerHolder.getLogger().errorWithCause("TellerApiHelper", "Cannot get TellerAPI data for $assetId", e)
                Handler(Looper.getMainLooper()).post {
                    callback.invoke(null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonResponse = response.body?.string()
                    val result = GsonHolder.gson.fromJson(jsonResponse, TellerMetaData::class.java)
                    Handler(Looper.getMainLooper()).post {
                        callback.invoke(result)
                    }
                } catch (e: Exception) {
                    LoggerHolder.getLogger().errorWithCause("TellerApiHelper", "Cannot get TellerAPI data for $assetId", e)
                    Handler(Looper.getMainLooper()).post {
                        callback.invoke(null)
                    }
                }
            }
        })
    }
}
