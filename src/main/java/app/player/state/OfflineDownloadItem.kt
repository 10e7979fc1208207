/*
 * Offline handle of one stream: its download state as a player state, its id, and its source
 * config.
 */
package app.player.state

import kotlinx.coroutines.flow.StateFlow
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

interface OfflineDownloadItem {
    val downloadState: StateFlow<PlayerState2>
    val uniqueId: String
    val offlineSource: NPOSourceConfig?
    fun delete()
    fun release()
}
