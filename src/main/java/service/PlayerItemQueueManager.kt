package service

import player.PlayerItem

/**
 * Keeps the order of the player queue between runs. Each change passes the whole queue after it.
 */
interface PlayerItemQueueManager {
    fun itemInsertedBegin(listAfter: List<PlayerItem>)

    fun itemAppendEnd(listAfter: List<PlayerItem>)

    fun moveItems(list: List<PlayerItem>)

    suspend fun getAll(): List<PlayerItem>

    fun deleteItem(listAfter: List<PlayerItem>, itemToDelete: PlayerItem)

    fun deleteItemById(listAfter: List<PlayerItem>, itemIdToDelete: String)

    fun deleteItems(listAfter: List<PlayerItem>, itemsToDelete: MutableSet<PlayerItem>)

    fun deleteAllItems()
}
