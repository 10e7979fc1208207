/*
 * Parses and writes PodcastsByThemeQuery.CoreBroadcaster, an object whose only field is an
 * optional "name" string. The loop stores the value when the key is present. Otherwise name stays
 * null.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object NameHolderAdapter : Adapter<PodcastsByThemeQuery.CoreBroadcaster> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.CoreBroadcaster {
        var _name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reading "name" twice keeps the last value, because each match overwrites _name.
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PodcastsByThemeQuery.CoreBroadcaster(
            _name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.CoreBroadcaster) {
        // The writer emits only the key and value; the enclosing braces come from whatever adapter
        // wraps this one.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
