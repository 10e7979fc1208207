/*
 * Returns a newly built TrackMapper on every call, as nullable Any.
 */
package nl.telmelia.player.library.di

import mapper.TrackMapper

internal object TrackMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return TrackMapper()
    }
}
