package nl.telmelia.player.library.di

import mapper.StreamLinkMapper
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Each call builds a new StreamLinkMapper from the module's stream, metadata and assets mappers,
 * in that order.
 */
internal object StreamLinkMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return StreamLinkMapper(
            StreamLinkModule.streamLinkStreamMapper,
            StreamLinkModule.streamLinkMetaDataMapper,
            StreamLinkModule.streamLinkAssetsMapper,
        )
    }
}
