/*
 * Room access to the stored event queue: a live stream of the whole table ordered by timestamp,
 * single inserts, and deletes by id.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
internal interface EventDao {
    /**
     * Room emits the full list again after every change to the table, so rows already seen come
     * back.
     */
    @Query("SELECT * FROM EventData ORDER BY timestamp ASC")
    fun observeEvents(): Flow<List<EventData>>

    @Insert(
        onConflict = OnConflictStrategy.ABORT
    )
    suspend fun insert(event: EventData)

    @Query("DELETE FROM EventData WHERE id = :id")
    fun delete(id: Int)
}
