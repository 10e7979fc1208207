/*
 * Builds a fresh ErrorMapper on each call, returned as nullable Any.
 */
package nl.telmelia.player.library.di

import mapper.ErrorMapper

internal object ErrorMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return ErrorMapper()
    }
}
