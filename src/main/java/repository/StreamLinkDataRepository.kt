/*
 * Sends the token with the DASH request to StreamLinkApi; ResponseMapper passes a successful body
 * to StreamLinkMapper and turns any other reply into a Failure built by
 * StreamLinkErrorResponseMapper from the HTTP code and error text.
 */
package repository

import java.io.IOException
import mapper.StreamLinkErrorResponseMapper
import mapper.StreamLinkMapper
import nl.telmelia.player.library.domain.extensions.Outcome
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse
import response.ResponseMapper
import streamrequest.DashStreamRequests
import streamrequest.StreamLinkApi

/**
 * Asks the stream-link service for the stream that a player token gives access to.
 */
class StreamLinkDataRepository(
    private val responseMapper: ResponseMapper,
    private val api: StreamLinkApi,
    private val streamLinkMapper: StreamLinkMapper,
    private val errorResponseMapper: StreamLinkErrorResponseMapper,
) {
    suspend operator fun invoke(token: String): Outcome<StreamLinkResponse> = try {
        val response = api.getStreamLink(token, DashStreamRequests.dashRequest)
        responseMapper.map(response, streamLinkMapper::invoke) {
            errorResponseMapper(it.code(), it.errorBody()?.string())
        }
    } catch (exception: IOException) {
        Outcome.Failure(exception)
    }
}
