/*
 * Turns a stream-link DTO into the player library's domain response, each part through its own
 * mapper handed to the top mapper. When a required field (stream, metadata, streamURL or prid) is
 * absent, the mapper throws a StreamLinkErrorParsingException built by missing. Optional parts
 * such as the assets and the subtitle list pass through as null. Error answers take a separate
 * path: their JSON body is read with Moshi, trying one body shape and then the other.
 */
package mapper

import app.player.source.parseSourceType
import com.squareup.moshi.Moshi
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.offline.model.OnDiskSubtitle
import nl.telmelia.player.library.data.stream_link.model.StreamLinkAssetsDTO
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorMessageResponse
import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorStatusResponse
import nl.telmelia.player.library.data.stream_link.model.StreamLinkMetaDataDTO
import nl.telmelia.player.library.data.stream_link.model.StreamLinkStreamDTO
import nl.telmelia.player.library.data.stream_link.model.StreamLinkSubtitleDTO
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkAssets
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkMetaData
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkStream
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * Maps a stream-link answer onto the domain model. A stream without URL or metadata without prid
 * cannot be played and is reported as a parsing failure.
 */
class StreamLinkMapper(
    private val assetsMapper: StreamLinkAssetsMapper,
    private val streamMapper: StreamLinkStreamMapper,
    private val metaDataMapper: StreamLinkMetaDataMapper,
    private val subtitleMapper: SubtitleMapper,
) {
    /**
     * Stream is mapped before metadata, so when both are absent the error names the stream.
     * Subtitles that SubtitleMapper returns as null are dropped one by one. If the subtitle list
     * itself is absent, null rather than an empty list reaches the assets mapper, and no assets at
     * all gives null assets.
     */
    operator fun invoke(dto: StreamLinkDTO): StreamLinkResponse = StreamLinkResponse(
        stream = streamMapper(dto.stream ?: throw missing("stream")),
        metadata = metaDataMapper(dto.metadata ?: throw missing("metadata")),
        assets = dto.assets?.let { assets -> assetsMapper(assets, assets.subtitles?.mapNotNull(subtitleMapper::invoke)) },
    )
}

class StreamLinkStreamMapper {
    /**
     * avType takes the entry whose toString equals the lower-cased DTO value; a null or unmatched
     * value gives null instead of an error.
     */
    operator fun invoke(dto: StreamLinkStreamDTO) = StreamLinkStream(
        streamURL = dto.streamURL ?: throw missing("streamURL"),
        drmToken = dto.drmToken,
        streamProfile = parseSourceType(dto.streamProfile),
        isLiveStream = dto.isLiveStream,
        hasDvrWindow = dto.hasDvrWindow,
        avType = AVType.entries.firstOrNull { it.toString() == dto.avType?.lowercase() },
    )
}

class StreamLinkMetaDataMapper {
    operator fun invoke(dto: StreamLinkMetaDataDTO) = StreamLinkMetaData(
        prid = dto.prid ?: throw missing("prid"),
        sourceIP = dto.sourceIP,
        durationInMillis = dto.duration,
        description = dto.description,
        broadcaster = dto.broadcaster,
        title = dto.title,
        poster = dto.poster,
    )
}

class StreamLinkAssetsMapper {
    operator fun invoke(dto: StreamLinkAssetsDTO, subtitles: List<Subtitle>?) =
        StreamLinkAssets(subtitles, dto.scrubbingThumbnail, dto.preRollAdUrl)
}

/**
 * A subtitle without URL is dropped; without label it is labelled by its language.
 */
class SubtitleMapper {
    /**
     * With a url present, the label falls back to iso and then to an empty string when both are
     * null.
     */
    operator fun invoke(dto: StreamLinkSubtitleDTO): Subtitle? =
        dto.url?.let { OnDiskSubtitle(url = it, label = dto.label ?: dto.iso ?: "", iso = dto.iso) }
}

/**
 * Turns an unsuccessful answer into a StreamLinkException with the HTTP code and the message of the
 * error body, which comes as {message} or as {status, body}.
 */
class StreamLinkErrorResponseMapper(private val moshi: Moshi = ApiModule.moshi) {
    operator fun invoke(code: Int, errorBody: String?): NPOPlayerException {
        // A null, empty or whitespace-only body gives a StreamLinkException with the code and no
        // message.
        if (errorBody.isNullOrBlank()) return NPOPlayerException.StreamLinkException(code, null)
        val message = try {
            // The {message} shape is tried first, and the {status, body} shape only if this
            // adapter throws. A body that parses but has no message gives a null message without
            // trying the second shape.
            moshi.adapter(StreamLinkErrorMessageResponse::class.java).fromJson(errorBody)?.message
        } catch (_: Exception) {
            try {
                moshi.adapter(StreamLinkErrorStatusResponse::class.java).fromJson(errorBody)?.body
            } catch (exception: Exception) {
                // Only when both shapes fail to parse does the result become a parsing exception,
                // which carries no HTTP code.
                return NPOPlayerException.StreamLinkErrorParsingException(exception)
            }
        }
        return NPOPlayerException.StreamLinkException(code, message)
    }
}

/**
 * Wraps an IllegalStateException that names the field, so every missing required field surfaces as
 * the same exception type.
 */
private fun missing(field: String) =
    NPOPlayerException.StreamLinkErrorParsingException(IllegalStateException("stream link without $field"))
