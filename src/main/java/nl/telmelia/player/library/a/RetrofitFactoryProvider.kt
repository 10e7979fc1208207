/*
 * Builds ApiModule's RetrofitFactory from its shared Moshi and OkHttp factory, and serves as that
 * module's lazy initializer.
 */
package nl.telmelia.player.library.a

import http.RetrofitFactory
import nl.telmelia.player.library.data.components.net.ApiModule

internal object RetrofitFactoryProvider : () -> RetrofitFactory {
    override fun invoke(): RetrofitFactory = ApiModule.provideRetrofitFactory()
}
