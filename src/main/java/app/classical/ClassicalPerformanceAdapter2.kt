/*
 * Decodes and encodes ClassicalPerformancesFields.ClassicalOrchestra2 by pairing the object's
 * __typename with the field set that ClassicalOrchestrasFieldsAdapter reads after a rewind of the
 * same JSON object. Encoding emits __typename and then those fields with no beginObject or
 * endObject, so the caller owns the object boundaries.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalPerformanceAdapter2 : Adapter<ClassicalPerformancesFields.ClassicalOrchestra2> {
    private val RESPONSE_NAMES = listOf<String>(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPerformancesFields.ClassicalOrchestra2 {
        var _typename: String? = null

        while (true) {
            // The index returned by selectName is the position in RESPONSE_NAMES: 0 is __typename,
            // and any other value stops the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object again.
        reader.rewind()
        val classicalOrchestrasFields = ClassicalOrchestrasFieldsAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException if __typename never appeared.
        return ClassicalPerformancesFields.ClassicalOrchestra2(_typename!!, classicalOrchestrasFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformancesFields.ClassicalOrchestra2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ClassicalOrchestrasFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalOrchestrasFields)
    }
}
