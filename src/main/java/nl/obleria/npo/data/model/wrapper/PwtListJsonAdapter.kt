/*
 * Reads and writes PwtList<T> as a JSON object whose data key holds a list of the element type
 * from types[0]. Unlike the ApiList and ApiObject adapters, this one accepts a missing or JSON
 * null data key and yields a PwtList with null data. Unknown keys are skipped.
 */
package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class PwtListJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<PwtList<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?> =
        moshi.adapter<List<T>?>(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
            "data")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PwtList").append(')') }

    override fun fromJson(reader: JsonReader): PwtList<T> {
        var data: List<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key overwrites the earlier value, even with null.
                0 -> data = nullableListOfTNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PwtList<T>(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: PwtList<T>?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("data")
        nullableListOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
