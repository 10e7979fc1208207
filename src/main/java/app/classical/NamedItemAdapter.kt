/*
 * Reads and writes a ProgramFields.CoreBroadcaster that carries only a nullable name, with no
 * __typename and no rewind.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object NamedItemAdapter : Adapter<ProgramFields.CoreBroadcaster> {
    private val RESPONSE_NAMES = listOf<String>(
        "name",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ProgramFields.CoreBroadcaster {
        var _name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts JSON null, and a missing key leaves _name null, so
                // an absent or null name yields CoreBroadcaster(null) rather than an exception.
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ProgramFields.CoreBroadcaster(_name)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgramFields.CoreBroadcaster,
    ) {
        // The name key is always written, as JSON null when value.name is null.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
