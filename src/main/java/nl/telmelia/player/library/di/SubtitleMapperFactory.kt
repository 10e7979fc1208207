package nl.telmelia.player.library.di

import mapper.SubtitleMapper

/**
 * Builds a new SubtitleMapper on every call.
 */
internal object SubtitleMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return SubtitleMapper()
    }
}
