/*
 * Maps ClassicalComposerFields to and from JSON through the nullable "id" and "name" keys.
 * TypenameNestedAdapter calls it after rewinding to the start of the same object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdNameAdapter : Adapter<ClassicalComposerFields> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalComposerFields {
        var id: String? = null
        var name: String? = null

        // Keys may arrive in either order: selectName gives 0 for "id" and 1 for "name". Any other
        // result stops the loop, and an absent key stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClassicalComposerFields(
            id = id,
            name = name
        )
    }

    /**
     * Writes the two pairs without opening an object, so the caller must already be inside one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalComposerFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_NAMES = listOf("id", "name")
}
