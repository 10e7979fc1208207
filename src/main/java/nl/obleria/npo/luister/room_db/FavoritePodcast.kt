/*
 * Room row recording a favourite podcast by the URL of its RSS feed.
 */
package nl.obleria.npo.luister.room_db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FavoritePodcast")
data class FavoritePodcast(
    @PrimaryKey
    var id: Int = 0,
    var rssFeedUrl: String? = null
)
