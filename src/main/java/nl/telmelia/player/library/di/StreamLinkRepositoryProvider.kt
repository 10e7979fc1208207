/*
 * Returns StreamLinkModule's stream link data repository on each call, as nullable Any.
 */
package nl.telmelia.player.library.di

import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

internal object StreamLinkRepositoryProvider : () -> Any? {
    override fun invoke(): Any? {
        return StreamLinkModule.provideStreamLinkDataRepository()
    }
}
