// Stand-in for the Piano Analytics SDK (io.piano.analytics.PianoAnalytics), which no registry serves:
// only the members the app calls. Events are POSTed as JSON to https://<collect domain>/event.
package io.piano.analytics

import android.content.Context
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * A failed request is dropped with no retry or storage, where the Piano Analytics SDK can keep
 * events offline and send them later.
 */
class PianoAnalytics private constructor(context: Context) {
    private val visitorId: String = context.getSharedPreferences("piano_analytics", Context.MODE_PRIVATE).let {
        it.getString("visitor_id", null) ?: UUID.randomUUID().toString().also { id -> it.edit().putString("visitor_id", id).apply() }
    }
    private var configuration: Configuration? = null

    fun setConfiguration(configuration: Configuration) {
        this.configuration = configuration
    }

    /**
     * Sent at once, in the background; nothing is sent before a configuration is set.
     */
    fun sendEvent(event: Event) {
        val config = configuration ?: return
        val url = HttpUrl.Builder().scheme("https").host(config.collectDomain).addPathSegment("event")
            .addQueryParameter("s", config.site.toString()).addQueryParameter("idclient", visitorId).build()
        val body = JSONObject().put("events", JSONArray().put(JSONObject().put("name", event.name).put("data", JSONObject(event.data))))
        client.newCall(Request.Builder().url(url).post(body.toString().toRequestBody("application/json".toMediaType())).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) = response.close()
            })
    }

    companion object {
        private val client = OkHttpClient()
        private var instance: PianoAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PianoAnalytics =
            instance ?: PianoAnalytics(context.applicationContext).also { instance = it }
    }
}
