package app.streamlink

import fetch.Fetcher
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import nl.telmelia.player.library.domain.usecase.GetStreamLinkNPOSource

/**
 * Implementation of [GetStreamLinkNPOSource] interface for fetching stream link sources.
 *
 * @property streamLinkRepository The [Fetcher] object used for fetching stream link sources.
 */
class GetStreamLinkNpoSourceImpl(
    override val streamLinkRepository: Fetcher,
    override val streamInfoMapper: StreamInfoMapper
) : GetStreamLinkNPOSource {
}
