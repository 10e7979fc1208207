/*
 * Reads and writes ClassicalConcertsOverviewFields through the id and description keys of a JSON
 * object, both as nullable strings. Like the other field adapters here, it works inside an object
 * the caller has already begun, and it accepts the keys in any order.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaylistsOverviewFieldsAdapter : Adapter<ClassicalConcertsOverviewFields> {
    /**
     * Indexes 0 and 1 from selectName map to id and description.
     */
    private val RESPONSE_NAMES = listOf("id", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertsOverviewFields {
        var id: String? = null
        var description: String? = null

        // Given {"id":"7"}, branch 0 sets id to "7" and description stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClassicalConcertsOverviewFields(
            id = id,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertsOverviewFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
