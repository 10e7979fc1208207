/*
 * Maps Radio_programmes to and from the JSON keys "name", "id" and "core_broadcasters". The two
 * strings use NullableStringAdapter. The broadcaster array goes through an adapter chain built on
 * NameOnlyAdapter, and toJson builds the same chain in the same order as fromJson so that both
 * directions agree on the shape.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NameIdBroadcastersAdapter : Adapter<Radio_broadcast_item_fields.Radio_programmes> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Radio_broadcast_item_fields.Radio_programmes {
        var name: String? = null
        var id: String? = null
        var coreBroadcasters: List<Radio_broadcast_item_fields.Core_broadcaster?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Read the chain from the inside out: obj() handles each element's object, the
                // inner nullable() allows null elements, list() reads the array, and the outer
                // nullable() lets the whole key be null. For example, [{"name":"X"}, null] gives a
                // two-item list whose second item is null.
                2 -> coreBroadcasters = NameOnlyAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Radio_broadcast_item_fields.Radio_programmes(
            name = name,
            id = id,
            coreBroadcasters = coreBroadcasters
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Radio_broadcast_item_fields.Radio_programmes) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        // The JSON key keeps its snake_case spelling even though the property is coreBroadcasters.
        writer.name("core_broadcasters")
        NameOnlyAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
    }

    private val RESPONSE_NAMES = listOf("name", "id", "core_broadcasters")
}
