package nl.telmelia.player.library.di

import mapper.StreamLinkMapper
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Each call builds a new StreamLinkMapper from the module's assets, stream, metadata and subtitle
 * mappers, in that order.
 */
internal object StreamLinkMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return StreamLinkMapper(
            StreamLinkModule.streamLinkAssetsMapper,
            StreamLinkModule.streamLinkStreamMapper,
            StreamLinkModule.streamLinkMetaDataMapper,
            StreamLinkModule.subtitleMapper,
        )
    }
}
