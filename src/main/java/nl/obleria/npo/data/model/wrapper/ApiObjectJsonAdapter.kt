/*
 * Reads and writes ApiObject<T> as a JSON object with a single data key, handing the payload to
 * the Moshi adapter for types[0]. Reading skips unknown keys and throws if data is missing or JSON
 * null, so a parsed ApiObject always holds a non-null value. Writing rejects a null wrapper.
 */
package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiObjectJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ApiObject<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

    override fun toString(): String =
        buildString(31) { append("GeneratedJsonAdapter(").append("ApiObject").append(')') }

    override fun fromJson(reader: JsonReader): ApiObject<T> {
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If data appears more than once, the last occurrence wins, but any null
                    // occurrence throws immediately.
                    data = tNullableAnyAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when no data key appeared at all, because a present null was already
        // rejected inside the loop.
        if (data == null) {
            throw Util.missingProperty("data", "data", reader)
        }
        return ApiObject<T>(data)
    }

    override fun toJson(writer: JsonWriter, value: ApiObject<T>?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
