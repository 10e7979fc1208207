package streamrequest

import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The stream-link service: the player token (a JWT) authorizes the request, the body names the
 * stream profile wanted.
 */
interface StreamLinkApi {
    @POST("stream-link")
    suspend fun getStreamLink(
        @Header("Authorization") token: String,
        @Body request: StreamInfoRequest,
    ): Response<StreamLinkDTO>
}
