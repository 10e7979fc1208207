package nl.telmelia.player.library.di

import mapper.SubtitleMapper
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Builds a new SubtitleMapper on every call around the module's subtitleMapper.
 */
internal object SubtitleMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return SubtitleMapper(StreamLinkModule.subtitleMapper)
    }
}
