/*
 * Turns a stream-link response into a playable source config, as a function object that returns an
 * Outcome instead of throwing. The stream part supplies the URL, format, live flag and DRM token;
 * the metadata part supplies the id, texts, poster and duration; the optional assets part supplies
 * subtitles, thumbnails and the pre-roll ad.
 */
package nl.telmelia.player.library.domain.stream_link

import nl.telmelia.player.library.data.offline.model.OnDiskSourceConfig
import nl.telmelia.player.library.data.offline.model.OnDiskSubtitle
import nl.telmelia.player.library.domain.extensions.Outcome
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse

/**
 * Makes the source config to play from a stream-link answer; the programme id (prid) is its id.
 */
class StreamInfoMapper : (StreamLinkResponse) -> Outcome<NPOSourceConfig> {
    /**
     * Any Exception raised while reading the response or building the config becomes a Failure; an
     * Error still propagates.
     */
    override fun invoke(response: StreamLinkResponse): Outcome<NPOSourceConfig> = try {
        // Start offset, autoplay and the metadata map are not passed here. A null assets part
        // gives no subtitles and a null thumbnail and ad URL.
        Outcome.Success(
            OnDiskSourceConfig(
                uniqueId = response.metadata.prid,
                streamUrl = response.stream.streamURL,
                title = response.metadata.title,
                description = response.metadata.description,
                imageUrl = response.metadata.poster,
                avType = response.stream.avType,
                isLiveStream = response.stream.isLiveStream,
                sourceType = response.stream.streamProfile,
                subtitles = response.assets?.subtitles.orEmpty().map(::OnDiskSubtitle),
                thumbnailTrack = response.assets?.scrubbingThumbnail,
                drmToken = response.stream.drmToken,
                durationInMillis = response.metadata.durationInMillis,
                preRollAdUrl = response.assets?.preRollAdUrl,
            )
        )
    } catch (exception: Exception) {
        Outcome.Failure(exception)
    }
}
