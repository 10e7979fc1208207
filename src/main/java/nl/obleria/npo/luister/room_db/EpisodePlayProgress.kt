/*
 * Play position and total length of one episode, both in milliseconds, keyed by episode id.
 */
package nl.obleria.npo.luister.room_db

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class EpisodePlayProgress(
    @PrimaryKey
    @ColumnInfo(index = true)
    var id: String,
    var progressInMilliS: Long? = null,
    var durationInMilliS: Long? = null
)
