/*
 * Abstract database that exposes one DAO per stored concern: play progress, offline items, queue
 * positions, search history and chart items.
 */
package nl.obleria.npo.luister.data.room_database

import androidx.room.RoomDatabase
import dao.ChartItemDao
import dao.PlayerItemProgressDao
import dao.PlayerItemProgressLiveDao
import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao
import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getPlayerItemProgressDao(): PlayerItemProgressDao
    abstract fun getOfflinePlayerItemDao(): OfflinePlayerItemDao
    abstract fun getPlayerItemQueuePositionDao(): PlayerItemQueuePositionDao
    /**
     * Search history uses the PlayerItemProgressLiveDao type, which SearchRepository takes for its
     * history reads and writes.
     */
    abstract fun getSearchHistoryDao(): PlayerItemProgressLiveDao
    abstract fun getChartItemDao(): ChartItemDao
}
