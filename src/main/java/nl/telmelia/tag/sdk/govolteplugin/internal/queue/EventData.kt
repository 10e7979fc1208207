/*
 * A queued event row holding its JSON text and timestamp; the id 0 lets Room assign the key on
 * insert.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class EventData(
    @PrimaryKey(
        autoGenerate = true
    )
    val id: Int = 0,
    val data: String,
    val timestamp: Long
)
