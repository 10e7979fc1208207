package nl.telmelia.tag.sdk.govolteplugin.internal.network

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The collector; a response other than 2xx throws, so the plugin retries the event.
 */
internal interface GovolteApi {
    @POST("event")
    suspend fun sendEvent(@Body event: Map<String, @JvmSuppressWildcards Any?>)
}
