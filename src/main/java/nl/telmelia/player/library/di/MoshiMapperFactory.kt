/*
 * Each call builds a new MoshiMapper around the Moshi instance held by ApiModule.
 */
package nl.telmelia.player.library.di

import mapper.MoshiMapper
import nl.telmelia.player.library.data.components.net.ApiModule

internal object MoshiMapperFactory : () -> Any? {
    override fun invoke(): Any? {
        return MoshiMapper(ApiModule.moshi)
    }
}
