/*
 * Returns OfflineModule's offline content manager on each call, as nullable Any.
 */
package nl.telmelia.player.library.offline

import nl.telmelia.player.library.data.offline.module.OfflineModule

internal object OfflineContentManagerProvider : () -> Any? {
    override fun invoke(): Any? {
        return OfflineModule.provideOfflineContentManager()
    }
}
