/*
 * Builds the ApiFactory through ApiModule, and serves as ApiModule's lazy initializer for
 * apiFactory.
 */
package nl.telmelia.player.library.a

import http.ApiFactory
import nl.telmelia.player.library.data.components.net.ApiModule

internal object ApiFactoryProvider : () -> ApiFactory {
    override fun invoke(): ApiFactory = ApiModule.provideApiFactory()
}
