/*
 * Room row whose only column, the episode id, marks that episode as played.
 */
package nl.obleria.npo.luister.room_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PlayedEpisode")
data class PlayedEpisode(
    @PrimaryKey @ColumnInfo(index = true) var id: String
)
