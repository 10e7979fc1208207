/*
 * DAO for offline item metadata keyed by uid, with a Flow of all items and an integer queue
 * position per item.
 */
package nl.obleria.npo.luister.data.room_database.dao

import kotlinx.coroutines.flow.Flow
import app.model.OfflineItemMetadata

interface OfflinePlayerItemDao {

    fun getAllItems(): Flow<List<OfflineItemMetadata>>

    suspend fun getItem(uid: String): OfflineItemMetadata?

    suspend fun deleteById(uid: String)

    suspend fun updatePosition(uid : String, queuePosition: Int)

    /**
     * Makes one updatePosition call per (uid, position) pair in list order, so a later pair for
     * the same uid wins.
     */
    suspend fun moveItems(list: List<Pair<String, Int>>) {
        list.forEach { updatePosition(it.first, it.second) }
    }

    suspend fun insert(item: OfflineItemMetadata)

    suspend fun updatePositions(items: List<Pair<String, Int>>)

    suspend fun findId(uid: String): String?

    suspend fun getMaxPosition(): Int?
}
