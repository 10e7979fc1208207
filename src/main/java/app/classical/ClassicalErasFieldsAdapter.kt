/*
 * Converts ClassicalErasFields to and from the id and name keys of a JSON object, each read and
 * written as a nullable string. Neither method opens or closes the object, so the caller must
 * already be inside one, as an obj() wrapper arranges.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalErasFieldsAdapter : Adapter<ClassicalErasFields> {
    /**
     * Positions in this list are the indexes selectName returns, so 0 is id and 1 is name, and
     * reordering it means changing the when branches too.
     */
    private val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalErasFields {
        var id: String? = null
        var name: String? = null

        // Keys may arrive in any order; a repeated key overwrites the earlier value, and a key
        // that never appears leaves its field null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ClassicalErasFields(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalErasFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
