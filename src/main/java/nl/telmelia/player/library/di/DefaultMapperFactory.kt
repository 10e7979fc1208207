/*
 * Returns a new DefaultMapper on every call, typed as nullable Any.
 */
package nl.telmelia.player.library.di

import mapper.DefaultMapper

internal object DefaultMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return DefaultMapper()
    }
}
