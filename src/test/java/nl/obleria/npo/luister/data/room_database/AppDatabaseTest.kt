/*
 * Checks the Room AppDatabase in three ways. A file written by hand at schema version 18 must be
 * opened and migrated by Room, keep its old rows and accept new ones through the DAOs.
 * DatabaseModule must hand back a single database instance. SerializableBitmap must survive Java
 * serialisation. The migration test builds the old tables with plain SQLiteDatabase and closes it.
 * It then opens the same file name through Room.databaseBuilder, so Room finds version 18 and
 * migrates from there.
 */
package nl.obleria.npo.luister.data.room_database

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import androidx.room.Room
import app.model.OfflineItemMetadata
import app.model.OrderedFlag
import app.di2.DatabaseModule
import app.model.SearchedQuery
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.SerializableBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun version18MigratesToTheDeclaredSchemaAndDaosStoreRows() = runBlocking {
        // The parent folder is created first because SQLite opens the file but does not create
        // missing directories.
        val file = context.getDatabasePath("migrate.db").apply { parentFile!!.mkdirs() }
        // The tables are laid out as at version 18, with one search query row. Setting the version
        // to 18 before use closes the file makes Room read it as that version.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `SearchedQuery` (`query` TEXT NOT NULL, PRIMARY KEY(`query`))")
            db.execSQL("CREATE TABLE `OfflineItemMetadata` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `feedId` TEXT NOT NULL, `mid` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `albumArt` BLOB, `duration` INTEGER NOT NULL, `audioStreamUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `coreBroadcasters` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `PlayerItemProgress` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `feedId` TEXT NOT NULL, `progressInSeconds` REAL NOT NULL, `fullyPlayed` INTEGER NOT NULL, `isVisibleInContinueListening` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `ChartItem` (`position` INTEGER, `trackId` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `lastPosition` INTEGER, `showPreviousPositions` INTEGER NOT NULL, `broadcastTime` TEXT, `track` TEXT, `chartIsLive` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `isLive` INTEGER NOT NULL, PRIMARY KEY(`trackId`))")
            db.execSQL("INSERT INTO SearchedQuery VALUES ('jazz')")
            db.version = 18
        }
        // Opened by the same file name. Main-thread queries are allowed because the DAO calls
        // below run directly on the test thread.
        val database = Room.databaseBuilder(context, AppDatabase::class.java, "migrate.db").allowMainThreadQueries().build()

        // Rows go in out of order, position 1 first and then position 0.
        database.getPlayerItemQueuePositionDao().insert(OrderedFlag("b", false, 1))
        database.getPlayerItemQueuePositionDao().insert(OrderedFlag("a", true, 0))
        database.getSearchHistoryDao().insertItem(SearchedQuery("blues"))
        database.getOfflinePlayerItemDao().insert(
            OfflineItemMetadata("url", PlayerItemType.PODCAST_EPISODE, "feed", "mid", "title", "sub", null, 60, "stream", 4, listOf("NPO"))
        )

        // Both rows must come back, listed a then b, whatever the insert order was.
        assertEquals(listOf("a", "b"), database.getPlayerItemQueuePositionDao().getAll()!!.map { it.id })
        // jazz was written before the migration and must still be there beside blues.
        assertEquals(setOf("jazz", "blues"), database.getSearchHistoryDao().getAll().map { it.query }.toSet())
        // coreBroadcasters, stored in a TEXT column, must turn back into the same list.
        assertEquals(listOf("NPO"), database.getOfflinePlayerItemDao().getItem("url")!!.coreBroadcasters)
        // The only offline row has position 4, so that is the maximum.
        assertEquals(4, database.getOfflinePlayerItemDao().getMaxPosition())
        database.close()
    }

    @Test
    fun databaseModuleHandsEveryDaoTheSameDatabase() {
        val module = DatabaseModule()
        // Two calls must give the very same instance, so DAOs taken from either share one
        // database.
        assertSame(module.provideDatabase(context), module.provideDatabase(context))
    }

    @Test
    fun albumArtSurvivesSerialization() {
        // A 4 by 3 ARGB_8888 bitmap goes through ObjectOutputStream and back; the width confirms
        // the image was rebuilt.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(SerializableBitmap(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))) } }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() } as SerializableBitmap
        assertEquals(4, read.image!!.width)
    }
}
