/*
 * Runs GetStreamLinkNpoSourceImpl over a real StreamLinkDataRepository and real mappers, with only
 * StreamLinkApi faked. The fake records each token and request, then returns answer, or suspends
 * until cancelled when hang is set. The tests cover a successful answer mapped to a playable
 * source, an HTTP error turned into a StreamLinkException, and cancellation during the call.
 */
package app.streamlink

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import mapper.StreamLinkAssetsMapper
import mapper.StreamLinkErrorResponseMapper
import mapper.StreamLinkMapper
import mapper.StreamLinkMetaDataMapper
import mapper.StreamLinkStreamMapper
import mapper.SubtitleMapper
import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import nl.telmelia.player.library.data.stream_link.model.StreamLinkMetaDataDTO
import nl.telmelia.player.library.data.stream_link.model.StreamLinkStreamDTO
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import repository.StreamLinkDataRepository
import response.ResponseMapper
import retrofit2.Response
import streamrequest.StreamLinkApi

class GetStreamLinkNpoSourceImplTest {
    /**
     * Set by each test before the call; a call made while it is null throws.
     */
    private var answer: Response<StreamLinkDTO>? = null
    private var hang = false
    private val requests = mutableListOf<Pair<String, StreamInfoRequest>>()
    private val api = object : StreamLinkApi {
        override suspend fun getStreamLink(token: String, request: StreamInfoRequest): Response<StreamLinkDTO> {
            requests += token to request
            // awaitCancellation suspends until the coroutine is cancelled, so in this mode the
            // call ends only by cancellation.
            if (hang) awaitCancellation()
            return answer!!
        }
    }
    private val useCase = GetStreamLinkNpoSourceImpl(
        StreamLinkDataRepository(
            ResponseMapper(),
            api,
            StreamLinkMapper(StreamLinkAssetsMapper(), StreamLinkStreamMapper(), StreamLinkMetaDataMapper(), SubtitleMapper()),
            StreamLinkErrorResponseMapper(),
        ),
        StreamInfoMapper(),
    )

    @Test
    fun playerTokenGivesTheStreamToPlay() = runBlocking {
        answer = Response.success(
            StreamLinkDTO(
                StreamLinkStreamDTO("https://live.streams.example/radio-1/index.m3u8", null, "HLS", true, true, "audio"),
                StreamLinkMetaDataDTO("LI_RA_1", null, null, null, "NPO", "Radio 1", null),
                null,
            )
        )
        // The token goes straight to the API, and the request the use case builds asks for "dash",
        // even though the stream returned here is HLS.
        val source = useCase("jwt-radio-1")

        assertEquals(listOf("jwt-radio-1" to StreamInfoRequest("dash")), requests)
        assertEquals("https://live.streams.example/radio-1/index.m3u8", source.streamUrl)
        assertEquals("LI_RA_1", source.uniqueId)
        // The stream type "HLS" maps to NPOSourceType.Hls and the "audio" field to AVType.AUDIO.
        assertEquals(NPOSourceType.Hls, source.sourceType)
        assertEquals(AVType.AUDIO, source.avType)
        assertEquals(true, source.isLiveStream)
    }

    @Test
    fun refusedTokenReportsTheHttpCode() = runBlocking {
        // A 403 whose JSON body holds a message; the error mapping turns these into the
        // exception's code and message.
        answer = Response.error(403, """{"message":"geo blocked"}""".toResponseBody())
        try {
            useCase("jwt-abroad")
            fail()
        } catch (e: NPOPlayerException.StreamLinkException) {
            assertEquals(403, e.errorCode)
            assertEquals("geo blocked", e.message)
        }
    }

    @Test
    fun leavingDuringTheFetchCancelsWithoutAnError() = runBlocking {
        hang = true
        var thrown: Throwable? = null
        val fetch = launch {
            try {
                useCase("jwt-radio-1")
            } catch (e: Throwable) {
                thrown = e
            }
        }
        // yield lets the launched coroutine run until it suspends inside the fake API, so the
        // cancel lands in the middle of the fetch.
        yield()
        fetch.cancelAndJoin()
        // Passes only if the CancellationException reaches the caller unwrapped rather than as a
        // player error.
        assertTrue("$thrown", thrown is CancellationException)
    }
}
