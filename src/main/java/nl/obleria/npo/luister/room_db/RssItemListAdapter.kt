/*
 * Room type converters that turn a list of RSS items into a JSON string for storage and back,
 * sharing one Moshi adapter per instance.
 */
package nl.obleria.npo.luister.room_db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import nl.obleria.npo.data.util.ZoneDateTimeAdapter
import nl.obleria.npo.data.util.rss.RssItem

/**
 * Room does not construct a provided converter; an instance must be given to the database builder.
 */
@ProvidedTypeConverter
open class RssItemListAdapter {
    private val moshi: Moshi = Moshi.Builder().add(ZoneDateTimeAdapter.create()).build()
    private val listType: ParameterizedType = Types.newParameterizedType(List::class.java, RssItem::class.java)
    private val jsonAdapter: JsonAdapter<ArrayList<RssItem?>> = moshi.adapter(listType)

    @TypeConverter
    fun toJson(items: java.util.ArrayList<RssItem?>): String {
        return jsonAdapter.toJson(items)
    }

    @TypeConverter
    fun fromJson(json: String): java.util.ArrayList<RssItem?> {
        // The JSON text null makes Moshi return null; that case becomes an empty list so callers
        // never get null.
        return jsonAdapter.fromJson(json) ?: java.util.ArrayList()
    }

}
