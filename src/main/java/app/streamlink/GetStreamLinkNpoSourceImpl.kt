package app.streamlink

import repository.StreamLinkDataRepository
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import nl.telmelia.player.library.domain.usecase.GetStreamLinkNPOSource

/**
 * Implementation of [GetStreamLinkNPOSource] interface for fetching stream link sources.
 *
 * @property streamLinkRepository The repository used for fetching stream link sources.
 */
class GetStreamLinkNpoSourceImpl(
    override val streamLinkRepository: StreamLinkDataRepository,
    override val streamInfoMapper: StreamInfoMapper
) : GetStreamLinkNPOSource {
}
