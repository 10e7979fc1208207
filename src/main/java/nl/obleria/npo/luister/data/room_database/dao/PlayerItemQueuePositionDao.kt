/*
 * DAO for OrderedFlag rows that hold a queue position per uid, with bulk delete and reorder
 * helpers.
 */
package nl.obleria.npo.luister.data.room_database.dao

import app.model.OrderedFlag

interface PlayerItemQueuePositionDao {

    fun getAll(): MutableList<OrderedFlag>?

    suspend fun deleteById(uid: String)

    suspend fun updatePosition(uid : String, queuePosition: Int)

    /**
     * Makes one updatePosition call per (uid, position) pair in list order.
     */
    suspend fun moveItems(list: List<Pair<String, Int>>) {
        list.forEach { updatePosition(it.first, it.second) }
    }

    fun deleteItems(items: List<String>)

    suspend fun insert(item: OrderedFlag)

    suspend fun updatePositions(items: List<Pair<String, Int>>)

    suspend fun deleteAll()
}
