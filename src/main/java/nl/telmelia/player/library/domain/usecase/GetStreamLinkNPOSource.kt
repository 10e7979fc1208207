/*
 * Resolves an asset id to stream info in two steps: the repository fetches the stream link
 * response, and the mapper then turns it into the result. Each step returns an Outcome, and each
 * failure is rethrown so that one catch chain decides what callers see.
 */
package nl.telmelia.player.library.domain.usecase

import repository.StreamLinkDataRepository
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.extensions.Outcome
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse
import kotlin.coroutines.cancellation.CancellationException

interface GetStreamLinkNPOSource {
    val streamLinkRepository: StreamLinkDataRepository
    val streamInfoMapper: StreamInfoMapper

    suspend operator fun invoke(assetId: String) =
        try {
            val response: StreamLinkResponse =
                when (val outcome = streamLinkRepository(assetId)) {
                    is Outcome.Failure -> throw outcome.exception
                    is Outcome.Success -> outcome.value
                }

            when (val outcome = streamInfoMapper(response)) {
                is Outcome.Failure -> throw outcome.exception
                is Outcome.Success -> outcome.value
            }
        } catch (exception: NPOPlayerException) {
            throw exception
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other failure is reported as a player loading exception.
            throw NPOPlayerException.UnknownPlayerLoadingException(throwable)
        }
}
