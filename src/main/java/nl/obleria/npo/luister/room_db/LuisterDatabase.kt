/*
 * Room database whose only table is SearchQuery, handed out as one process-wide instance that is
 * built lazily on the first request.
 */
package nl.obleria.npo.luister.room_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [SearchQuery::class],version = 1)
abstract class LuisterDatabase : RoomDatabase() {
    abstract fun getSearchQueryDao() : SearchQueryDao
    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked check other threads do.
         */
        @Volatile
        private var instance : LuisterDatabase?= null

        fun getDatabase(context: Context): LuisterDatabase {
            // The fast path skips the lock once built; the second check inside the lock stops two
            // threads from each building a database.
            return instance?: synchronized(this) {
                // A version change without a migration drops and recreates the tables, losing
                // stored rows.
                val tempInstance = instance ?: Room.databaseBuilder(context.applicationContext, LuisterDatabase::class.java, "LuisterDatabase").fallbackToDestructiveMigration().build()
                instance = tempInstance
                return@synchronized tempInstance
            }
        }

    }
}
