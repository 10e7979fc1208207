/*
 * Room row that caches one RSS feed's details and its full item list, keyed by the feed's atom
 * link.
 */
package nl.obleria.npo.luister.room_db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import nl.obleria.npo.data.util.rss.RssItem

/**
 * atomLink is the primary key, so each row needs a distinct, non-null atom link.
 */
@Entity(tableName = "CachedRssFeed")
data class CachedRssFeed(
    @PrimaryKey var atomLink: String,
    var link: String? = null,
    var title: String? = null,
    var description: String? = null,
    var name: String? = null,
    var mid: String? = null,
    var imageUrl: String? = null,
    var identifier: String? = null,
    @ColumnInfo(name = "items") var items: ArrayList<RssItem>? = null
)
