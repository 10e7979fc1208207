/*
 * Lazily builds one Room AppDatabase per DatabaseModule instance and hands out DAOs from it. Each
 * provider first calls provideDatabase, so whichever provider runs first triggers the build, and
 * later calls reuse the stored instance. The build uses double-checked locking on the module, and
 * a callback logs when the database is created or destructively migrated.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.AppLogger
import dao.ChartItemDao
import dao.PlayerItemProgressDao
import dao.PlayerItemProgressLiveDao
import nl.obleria.npo.luister.data.room_database.AppDatabase
import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao
import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao
import nl.obleria.npo.luister.util.Util

class DatabaseModule {
    /**
     * Volatile so that a database stored under the lock is visible to threads that take the
     * unlocked fast path.
     */
    @Volatile
    private var database: AppDatabase? = null

    /**
     * Builds the database once; every DAO provider below shares that instance.
     */
    fun provideDatabase(appContext: Context): AppDatabase = database ?: synchronized(this) {
        // Checked again inside the lock because another thread may have built the database while
        // this one waited; without this second check, a second instance could be built.
        database ?: run {
            val roomCallback = RoomCallback(appContext)

            // With destructive fallback, a schema change that has no migration path drops and
            // recreates the tables, which fires onDestructiveMigration below.
            Room.databaseBuilder(appContext, AppDatabase::class.java, "npo_room_database")
                .fallbackToDestructiveMigration()
                .addCallback(roomCallback)
                .build()
        }.also { database = it }
    }

    fun provideAuxDao(applicationContext: Context): PlayerItemProgressDao {
        val database = provideDatabase(applicationContext)
        return database.getPlayerItemProgressDao()
    }

    fun provideOfflineDao(applicationContext: Context): OfflinePlayerItemDao {
        val database = provideDatabase(applicationContext)
        return database.getOfflinePlayerItemDao()
    }

    fun provideQueuePositionDao(applicationContext: Context): PlayerItemQueuePositionDao {
        val database = provideDatabase(applicationContext)
        return database.getPlayerItemQueuePositionDao()
    }

    fun provideItemDao(applicationContext: Context): PlayerItemProgressLiveDao {
        val database = provideDatabase(applicationContext)
        return database.getSearchHistoryDao()
    }

    fun provideSyncDao(applicationContext: Context): ChartItemDao {
        val database = provideDatabase(applicationContext)
        return database.getChartItemDao()
    }

    /**
     * Only logs; it does not change how the database is opened or migrated.
     */
    class RoomCallback(context: Context) : RoomDatabase.Callback() {
        /**
         * Computed once, when the callback is constructed during the first build, so the day count
         * reflects that moment rather than the time a migration happens.
         */
        private val versionInfo =
            "installed: ${Util.daysSinceInstall(context)} days - version: 20000013"

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            AppLogger.info("onCreate called for room db")
        }

        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
            super.onDestructiveMigration(db)
            AppLogger.debug("onDestructiveMigration() database called for user that has app $versionInfo")
        }
    }
}
