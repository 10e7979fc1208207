/*
 * Builds the Moshi instance through ApiModule, and serves as ApiModule's lazy initializer for
 * moshi.
 */
package nl.telmelia.player.library.a

import com.squareup.moshi.Moshi
import nl.telmelia.player.library.data.components.net.ApiModule

internal object MoshiProvider : () -> Moshi {
    override fun invoke(): Moshi = ApiModule.provideMoshi()
}
