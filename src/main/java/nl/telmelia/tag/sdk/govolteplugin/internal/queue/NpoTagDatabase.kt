/*
 * The Room database, at version 1, that holds only the event table.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventData::class], version = 1)
internal abstract class NpoTagDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    companion object {

        private const val DB_NAME = "govolte-plugin-db"

        /**
         * Builds a new database object on every call; a schema change drops the stored rows
         * instead of migrating them.
         */
        fun getInstance(context: Context): NpoTagDatabase =
            Room.databaseBuilder(
                context,
                NpoTagDatabase::class.java,
                DB_NAME
            ).fallbackToDestructiveMigration().build()
    }
}
