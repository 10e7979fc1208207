/*
 * Reads and writes GetBroadcastItemByIdQuery.RadioBroadcastItems, whose one key, data, holds an
 * array of objects handled by TypenameAdapter. The array itself may be null or absent, which
 * leaves data null, but its elements may not be null.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastItemByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object ResponseDataAdapter : Adapter<GetBroadcastItemByIdQuery.RadioBroadcastItems> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetBroadcastItemByIdQuery.RadioBroadcastItems {
        // The element type is non-null because no nullable() sits between obj(true) and list(), so
        // a JSON null inside the array is not accepted as an element.
        var data: List<GetBroadcastItemByIdQuery.RadioBroadcastItemData>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This nesting around TypenameAdapter must match the one in toJson, so change both
                // together.
                0 -> data = TypenameAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetBroadcastItemByIdQuery.RadioBroadcastItems(data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBroadcastItemByIdQuery.RadioBroadcastItems,
    ) {
        writer.name("data")
        // obj(true) passes buffered = true, matching the read so both directions wrap
        // TypenameAdapter the same way.
        TypenameAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
