/*
 * Reads and writes ClassicalComposer2, which pairs a required __typename with the id and name
 * fields handled by IdNameAdapter. fromJson makes two passes over one JSON object: the first reads
 * the typename, and the second, after a rewind, reads the fragment fields. toJson writes all three
 * keys flat into a single object.
 */
package app.classical

import app.classical.ClassicalPerformancesFields.ClassicalComposer2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameNestedAdapter : Adapter<ClassicalComposer2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalComposer2 {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object, so start over from its beginning
        reader.rewind()
        val classicalComposersFields = IdNameAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException when no "__typename" key was read.
        return ClassicalComposer2(
            __typename = __typename!!,
            classicalComposersFields = classicalComposersFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalComposer2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Adds "id" and "name" after "__typename" in the same object, giving
        // {"__typename":…,"id":…,"name":…}.
        IdNameAdapter.toJson(writer, customScalarAdapters, value.classicalComposersFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
