/*
 * Hands back what StreamLinkModule provides as the stream link API, as nullable Any.
 */
package nl.telmelia.player.library.di

import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

internal object StreamApiProvider : () -> Any? {
    override fun invoke(): Any? {
        return StreamLinkModule.provideStreamLinkApi()
    }
}
