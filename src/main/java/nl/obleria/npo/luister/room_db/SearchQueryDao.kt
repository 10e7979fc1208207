/*
 * Saved search strings: a LiveData view of every row, plus suspend calls to add one, remove one or
 * clear the table.
 */
package nl.obleria.npo.luister.room_db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchQueryDao {
    @Query("SELECT * FROM SearchQuery")
    fun observeAll() : LiveData<List<SearchQuery>>

    /**
     * Inserting a query that already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchQuery: SearchQuery)

    @Delete
    suspend fun delete(searchQuery: SearchQuery)

    @Query("Delete From SearchQuery")
    suspend fun clearAll()
}
