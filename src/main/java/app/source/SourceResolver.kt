package app.source

import app.player.state.OfflineDownloadItem
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

/**
 * Finds the offline item of a stream: resolveUrl looks up one stored earlier (by stream URL or id),
 * resolveSource makes one for a source, which starts its download.
 */
interface SourceResolver {
    suspend fun resolveUrl(url: String): OfflineDownloadItem?
    suspend fun resolveSource(config: NPOSourceConfig): OfflineDownloadItem
}
