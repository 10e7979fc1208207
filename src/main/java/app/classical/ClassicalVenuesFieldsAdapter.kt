/*
 * Maps ClassicalVenuesFields to and from the id and name keys of a JSON object whose braces the
 * caller handles. Both fields are nullable strings, so a missing key or a JSON null ends up as
 * null.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalVenuesFieldsAdapter : Adapter<ClassicalVenuesFields> {
    /**
     * selectName returns a position in this list: 0 for id and 1 for name.
     */
    private val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalVenuesFields {
        var id: String? = null
        var name: String? = null

        // Runs until selectName returns an index that no branch handles; a key seen twice keeps
        // its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClassicalVenuesFields(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalVenuesFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
