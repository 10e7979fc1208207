/*
 * Reads and writes an object whose single optional string is "name". The value is stored in
 * NowPlayingQuery.NameValue, and an absent or null key gives null. Serializing writes the key back
 * with its value or a JSON null.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Same shape as the other one-field name adapters, but it builds NowPlayingQuery.NameValue.
 */
object NameValueAdapter : Adapter<NowPlayingQuery.NameValue> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.NameValue {
        var _name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The assignment happens only when the reader finds "name", so {} produces
                // NameValue(null).
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NowPlayingQuery.NameValue(
            _name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.NameValue) {
        writer.name("name")
        // The output key is the same one that fromJson selects, so the written JSON reads back to
        // an equal value.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
