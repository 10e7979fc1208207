/*
 * Reads and writes ClassicalPlaylistsOverviewFields as the id and description keys of a JSON
 * object, each a nullable string. fromJson expects the reader to be inside the object already, and
 * toJson expects an open object, because neither call begins or ends one.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPlaylistsOverviewFieldsAdapter : Adapter<ClassicalPlaylistsOverviewFields> {
    /**
     * Index 0 from selectName maps to id and index 1 maps to description in the when below.
     */
    private val RESPONSE_NAMES = listOf("id", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPlaylistsOverviewFields {
        var id: String? = null
        var description: String? = null

        // For {"description":"d"} only branch 1 runs, so id stays null and the result is (id =
        // null, description = "d").
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClassicalPlaylistsOverviewFields(
            id = id,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPlaylistsOverviewFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
