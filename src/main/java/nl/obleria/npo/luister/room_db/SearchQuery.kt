/*
 * Room row for one search string, which is also its own primary key.
 */
package nl.obleria.npo.luister.room_db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SearchQuery")
data class SearchQuery(
    @PrimaryKey
    val query: String
)
