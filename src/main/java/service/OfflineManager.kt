/*
 * Lookups suspend and the whole list comes as a Flow, while reordering, removing and releasing
 * helpers are plain calls that return nothing.
 */
package service

import android.content.Context
import kotlinx.coroutines.flow.Flow
import nl.obleria.npo.luister.data.model.OfflineContentHelper
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.model.StartDownloadError
import player.PlayerItem

/**
 * The downloaded episodes: starting, listing, ordering and removing them.
 */
interface OfflineManager {
    suspend fun getOfflineItem(id: String): OfflinePlayerItem?

    fun getOfflineItemsFlow(): Flow<List<OfflinePlayerItem>>

    fun moveItems(list: List<OfflinePlayerItem>)

    fun removeItem(playerItem: PlayerItem)

    fun removeItems(itemsToDeletes: List<PlayerItem>)

    fun getContentHelper(playerItem: PlayerItem): OfflineContentHelper

    fun releaseHelpers()

    suspend fun isItemDownloaded(playerItem: PlayerItem): Boolean

    /**
     * forceDownload may be null as well as true or false; the result is either a
     * StartDownloadError or null.
     */
    suspend fun startDownloadIfPermitted(context: Context, playerItem: PlayerItem, forceDownload: Boolean?): StartDownloadError?
}
