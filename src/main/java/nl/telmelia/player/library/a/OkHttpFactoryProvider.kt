/*
 * Creates an OkHttpClientFactory from ApiModule's stored context and interceptors.
 * ApiModule.initializeDI must run first, or reading those lateinit fields throws.
 */
package nl.telmelia.player.library.a

import http.OkHttpClientFactory
import nl.telmelia.player.library.data.components.net.ApiModule

internal object OkHttpFactoryProvider : () -> OkHttpClientFactory {
    override fun invoke(): OkHttpClientFactory =
        OkHttpClientFactory(ApiModule.applicationContext, ApiModule.optionalInterceptors)
}
