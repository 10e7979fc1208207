/*
 * Decodes a ClassicalConcert2.ClassicalComposer2 by reading __typename, rewinding, and letting
 * IdNameAdapter read its fields from the same JSON object. Encoding writes __typename, then
 * IdNameAdapter's fields, into one object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalComposerAdapter : Adapter<ClassicalConcert2.ClassicalComposer2> {
    private val RESPONSE_NAMES = listOf<String>(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalConcert2.ClassicalComposer2 {
        var _typename: String? = null

        while (true) {
            // selectName gives the index of a matching name in RESPONSE_NAMES, and any other
            // result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object again.
        reader.rewind()
        val composerFields = IdNameAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException when the object had no __typename.
        return ClassicalConcert2.ClassicalComposer2(_typename!!, composerFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcert2.ClassicalComposer2,
    ) {
        // There is no beginObject here, so the caller must already have opened the object and the
        // fragment fields land beside __typename.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        IdNameAdapter.toJson(writer, customScalarAdapters, value.composerFields)
    }
}
