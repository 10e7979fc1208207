/*
 * Keeps episodes saved for offline listening, storing their metadata through a Room DAO and
 * keeping one OfflineContentHelper per key that downloads or deletes the content. A save launches
 * a background job that fetches and halves the album art, places the item after the highest stored
 * position and inserts the row, while the helper is told to start downloading. Reads go through a
 * Flow of DAO rows mapped to OfflinePlayerItem, each wired to a cached helper. Helpers stay in a
 * map until releaseHelpers releases and drops them.
 */
package nl.obleria.npo.luister.data.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.AppLogger
import app.model.OfflineItemMetadata
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.OfflineContentHelper
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.model.SerializableBitmap
import nl.obleria.npo.luister.data.model.StartDownloadError
import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao
import nl.obleria.npo.luister.util.extensions.isNetworkAvailable
import nl.obleria.npo.luister.util.extensions.isWifiConnected
import player.PlayerItem
import app.source.SourceResolver
import service.OfflineManager

class OfflineManagerImpl(private val offlinePlayerItemDao: OfflinePlayerItemDao,
                         private val dataStoreManager: DataStoreManager,
                         private val ioDispatcher: CoroutineDispatcher,
                         private val offlineContentManager: SourceResolver) : OfflineManager {
    /**
     * SupervisorJob keeps one failed launch, such as a DAO error, from cancelling the other jobs
     * in this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Keyed by stream URL in getContentHelper and by metadata id in getOrCreateHelper, so a helper
     * created on either path is reused by the other whenever the keys match.
     */
    private val contentHelpers = mutableMapOf<String, OfflineContentHelper>()
    private val offlineItems = offlinePlayerItemDao.getAllItems().map { playerItems ->
        playerItems.onEach {
            // Each row's album art is replaced by the art from a fresh lookup of the same id, and
            // a row no longer found gives null.
            it.albumArt = getOfflineItem(it.id)?.albumArt
        }.map {
            it.toPlayerItem()
        }
    }

    /**
     * Mapping through toPlayerItem also creates or reuses the item's helper.
     */
    override suspend fun getOfflineItem(id: String): OfflinePlayerItem? {
        return offlinePlayerItemDao.getItem(id)?.toPlayerItem()
    }

    override fun moveItems(list: List<OfflinePlayerItem>) {
        // An empty list returns before any job is launched.
        if (list.isEmpty()) {
            return
        }
        // For [a, b, c] the pairs are a→2, b→1, c→0, and the update runs after this method has
        // returned.
        coroutineScope.launch {
            // The first item in the list gets the highest position
            offlinePlayerItemDao.updatePositions(
                list.mapIndexed { i, item -> item.identifier to list.size - i - 1 })
        }
    }

    override fun removeItem(playerItem: PlayerItem) {
        // Row deletion is launched in the background, while stopHelper deletes content through
        // getContentHelper, which builds a helper first if none is cached.
        deleteOfflineItemMetadata(playerItem.streamUrl)
        stopHelper(playerItem)
    }

    override fun removeItems(itemsToDeletes: List<PlayerItem>) {
        itemsToDeletes.forEach {
            removeItem(it)
        }
    }

    override fun getContentHelper(playerItem: PlayerItem): OfflineContentHelper {
        return contentHelpers[playerItem.streamUrl] ?: OfflineContentHelper(
            playerItem,
            coroutineScope,
            offlineContentManager
        ).also {
            AppLogger.logger.debug("--> OfflineContentHelper created for: ${playerItem.streamUrl}")
            contentHelpers[playerItem.streamUrl] = it
        }
    }

    override fun releaseHelpers() {
        contentHelpers.forEach {
            it.value.release()
        }
        // Clearing after release makes later calls build fresh helpers instead of reusing released
        // ones.
        contentHelpers.clear()
    }

    override suspend fun isItemDownloaded(playerItem: PlayerItem): Boolean {
        // Only the stored row is checked, not whether the content itself has finished downloading.
        return offlinePlayerItemDao.findId(playerItem.streamUrl) != null
    }

    override suspend fun startDownloadIfPermitted(
        context: Context,
        playerItem: PlayerItem,
        forceDownload: Boolean?,
    ): StartDownloadError? {
        // Only true forces a save, and it skips every network check, while null and false fall
        // through. Without a network the result is NO_CONNECTION, Wi-Fi saves, and any other
        // connection depends on the mobile data setting.
        if (forceDownload == true) {
            saveItem(playerItem)
            return null
        }
        if (!context.isNetworkAvailable()) {
            return StartDownloadError.NO_CONNECTION
        }
        if (context.isWifiConnected()) {
            saveItem(playerItem)
            return null
        }

        // first() suspends until the DataStore flow emits its current value.
        val canDownloadWithMobileNetwork = dataStoreManager.canDownloadEpisodesOverMobileData().first()
        if (canDownloadWithMobileNetwork) {
            saveItem(playerItem)
            return null
        }
        return StartDownloadError.MOBILE_DATA_DISABLED
    }

    override fun getOfflineItemsFlow(): Flow<List<OfflinePlayerItem>> {
        return offlineItems
    }

    private fun stopHelper(playerItem: PlayerItem) {
        getContentHelper(playerItem).deleteOfflineContent()
    }

    private fun getOrCreateHelper(offlineItemMetadata: OfflineItemMetadata): OfflineContentHelper {
        val helper = contentHelpers[offlineItemMetadata.id] ?: OfflineContentHelper(
            offlineItemMetadata, coroutineScope, offlineContentManager
        ).also {
            contentHelpers[offlineItemMetadata.id] = it
        }
        return helper
    }

    private fun saveItem(playerItem: PlayerItem) {
        saveOfflineItemMetadata(playerItem)
        updateHelper(playerItem)
    }

    private fun updateHelper(playerItem: PlayerItem) {
        getContentHelper(playerItem).startDownloadingItem(playerItem)
    }

    private fun OfflineItemMetadata.toPlayerItem() = OfflinePlayerItem(
        id,
        mid,
        type,
        feedId,
        title,
        subtitle,
        albumArt,
        duration,
        audioStreamUrl,
        getOrCreateHelper(this),
        position,
        coreBroadcasters?.map { Broadcaster(it as String?) }
    )

    private fun deleteOfflineItemMetadata(id: String) {
        coroutineScope.launch {
            offlinePlayerItemDao.deleteById(id)
        }
    }

    private fun saveOfflineItemMetadata(playerItem: PlayerItem) {
        coroutineScope.launch {
            // The art is fetched from playerItem.id used as a URL. A malformed URL or a failed
            // read is an IOException, so the item is still stored, only with null art.
            val albumArt = try {
                val url = URL(playerItem.id)
                // The blocking connection and stream open run on Dispatchers.IO.
                val inputStream = withContext(Dispatchers.IO) {
                    url.openConnection().getInputStream()
                }
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    ?: throw IOException("Image could not be decoded")

                val albumArt =
                    Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)

                SerializableBitmap(albumArt)
            } catch (e: IOException) {
                AppLogger.logger.error(
                    e,
                    "Error during decoding online image into bitmap"
                )
                null
            }

            val lastPosition = offlinePlayerItemDao.getMaxPosition()

            // An empty table gives a null max and position 0, and a max of 4 gives 5, so a new
            // item takes the highest position.
            val nextPosition = lastPosition?.let { it + 1 } ?: 0


            val item = OfflineItemMetadata(
                playerItem.streamUrl,
                playerItem.type,
                playerItem.description2,
                playerItem.guid,
                playerItem.title,
                playerItem.subtitle,
                albumArt,
                playerItem.duration,
                playerItem.category,
                nextPosition,
                playerItem.chapters
            )

            // The insert waits until the art fetch has finished or failed.
            offlinePlayerItemDao.insert(item)
        }
    }
}
