/*
 * Saves the player queue's order through the DAO and rebuilds the queue from it. Each change
 * method takes the list as it stands after the change, returns at once, and does its DAO writes in
 * a coroutine on the I/O dispatcher. A write first inserts or deletes the changed entries, then
 * rewrites every position from that list. getAll reads the stored ids back and looks each one up,
 * checking offline items first.
 */
package nl.obleria.npo.luister.data.service

import di.OrderedFlagFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao
import logging.AppLogger
import player.PlayerItem
import service.OfflineManager
import service.PlayerItemQueueManager

class PlayerItemQueueManagerImpl(
    private val dao: PlayerItemQueuePositionDao,
    private val podcastRepository: PodcastRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val offlineManager: OfflineManager,
) : PlayerItemQueueManager {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later launches still run.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    // Stores each item's id (what getStreamUrl returns) together with its index in the list.
    private suspend fun updatePositions(list: List<PlayerItem>) {
        // For items with stream URLs a, b and c this gives [(a,0),(b,1),(c,2)].
        val indexed: List<Pair<String, Int>> =
            list.mapIndexed { index, item -> item.streamUrl to index }
        dao.updatePositions(indexed)
    }

    override fun itemInsertedBegin(listAfter: List<PlayerItem>) {
        if (listAfter.isEmpty()) {
            return
        }

        coroutineScope.launch {
            // The new first item is stored at index 0, and updatePositions then shifts the rest.
            // For example, [x, a, b] stores x at 0, a at 1 and b at 2.
            dao.insert(OrderedFlagFactory.create(listAfter.first(), 0))
            updatePositions(listAfter)
        }
    }

    override fun moveItems(list: List<PlayerItem>) {
        if (list.isEmpty()) {
            return
        }
        coroutineScope.launch {
            updatePositions(list)
        }
    }

    override suspend fun getAll(): List<PlayerItem> {
        val result = mutableListOf<PlayerItem>()

        // A null result from the DAO gives an empty list.
        dao.getAll()?.forEach { queuePosition ->

            var item: PlayerItem? = offlineManager.getOfflineItem(queuePosition.id)
            if (item == null) {
                item = podcastRepository.getEpisodeById(queuePosition.id).firstOrNull()
            }
            // Ids found in neither source are logged and skipped, so the result can be shorter
            // than what is stored.
            if (item != null) {
                result.add(item)
            } else {
                AppLogger.log("QUEUE_SAVE: Could not get ${queuePosition.id}  ")
            }
        }

        AppLogger.log("QUEUE_SAVE: getAll a ${result.size} count")

        return result
    }

    override fun deleteItem(listAfter: List<PlayerItem>, itemToDelete: PlayerItem) {
        deleteItemById(listAfter, itemToDelete.streamUrl)
    }

    override fun deleteItemById(listAfter: List<PlayerItem>, itemIdToDelete: String) {
        coroutineScope.launch {
            dao.deleteById(itemIdToDelete)
            // The delete still runs when the remaining list is empty; only the position rewrite is
            // skipped.
            if (listAfter.isEmpty()) {
                return@launch
            }
            updatePositions(listAfter)
        }
    }

    override fun itemAppendEnd(listAfter: List<PlayerItem>) {
        if (listAfter.isEmpty()) {
            return
        }

        coroutineScope.launch {
            // The appended item's index is size minus one, so it is 3 in a four-item list.
            dao.insert(OrderedFlagFactory.create(listAfter.last(), listAfter.size - 1))
            updatePositions(listAfter)
        }
    }

    override fun deleteItems(listAfter: List<PlayerItem>, itemsToDelete: MutableSet<PlayerItem>) {
        // With nothing to delete, no write happens, not even a position rewrite.
        if (itemsToDelete.isEmpty()) {
            return
        }
        coroutineScope.launch {
            dao.deleteItems(itemsToDelete.map { it.streamUrl })
            if (listAfter.isEmpty()) {
                return@launch
            }
            updatePositions(listAfter)
        }
    }

    override fun deleteAllItems() {
        coroutineScope.launch {
            dao.deleteAll()
        }
    }
}
