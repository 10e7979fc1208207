/*
 * Decodes and encodes ClassicalPerformancesFields.ClassicalEra2. __typename is read first, the
 * reader is rewound, and ClassicalErasFieldsAdapter then reads its fields from the same JSON
 * object. Encoding writes __typename and then those fields into an object the caller has already
 * opened.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalOccasionAdapter : Adapter<ClassicalPerformancesFields.ClassicalEra2> {
    private val RESPONSE_NAMES = listOf<String>(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPerformancesFields.ClassicalEra2 {
        var _typename: String? = null

        while (true) {
            // Only __typename is matched here, and selectName returning anything but 0 ends the
            // scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object again.
        reader.rewind()
        val classicalErasFields = ClassicalErasFieldsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if the object lacked it, !! throws NullPointerException.
        return ClassicalPerformancesFields.ClassicalEra2(_typename!!, classicalErasFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformancesFields.ClassicalEra2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes into the same open object, right after __typename.
        ClassicalErasFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalErasFields)
    }
}
