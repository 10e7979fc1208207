/*
 * Fetches the given URL through the repository's stream requester with
 * DashStreamRequests.dashRequest, and returns the raw result.
 */
package nl.telmelia.player.library.streamlink

import repository.StreamLinkRepository
import streamrequest.DashStreamRequests

internal class FetchStreamLinkLambda(
    private val source: StreamLinkRepository,
    private val url: String,
) {
    suspend operator fun invoke(): Any? {
        return source.streamRequester.get(url, DashStreamRequests.dashRequest)
    }
}
