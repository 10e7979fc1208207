package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NameIdBroadcastersAdapter : Adapter<CoreBroadcaster2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoreBroadcaster2 {
        var name: String? = null
        var id: String? = null
        var coreBroadcasters: List<Programs2?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Read the chain right to left. The whole list may be null, each element may be
                // null, and each present element is an object read by NameOnlyAdapter. For
                // example, [null, {...}] gives two entries, the first null.
                2 -> coreBroadcasters = NameOnlyAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The "core_broadcasters" key ends up in the programs property.
        return CoreBroadcaster2(
            name = name,
            id = id,
            programs = coreBroadcasters
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoreBroadcaster2) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        // Written back under "core_broadcasters", the same key fromJson reads.
        writer.name("core_broadcasters")
        NameOnlyAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.programs)
    }

    /**
     * Index 2 is the branch that fills programs.
     */
    private val RESPONSE_NAMES = listOf("name", "id", "core_broadcasters")
}
