/*
 * Converts between JSON objects and ApiList<T>, reading keys by name and handing the data list and
 * the three integers to adapters taken from the given Moshi instance. The element type comes from
 * types[0], so at least one type argument must be passed. Reading requires a non-null data key,
 * while total, page and count stay null when absent. Writing emits all four keys in a fixed order.
 */
package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiListJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiList<T>>() {
    /**
     * The position of each name here is the number selectName returns below, so reordering the
     * names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "page", "count")
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
            moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
                    "data")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "total")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiList").append(')') }

    override fun fromJson(reader: JsonReader): ApiList<T> {
        var data: List<T>? = null
        var total: Int? = null
        var page: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that match no option return -1 and are skipped along with their values, so
            // extra fields in a response do not fail parsing.
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfTNullableAnyAdapter.fromJson(reader)
                    // An explicit "data":null is rejected here, so the constructed ApiList always
                    // holds a list.
                    if (data == null) {
                        throw Util.unexpectedNull("data", "data", reader)
                    }
                }
                1 -> total = nullableIntAdapter.fromJson(reader)
                2 -> page = nullableIntAdapter.fromJson(reader)
                3 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This catches an object with no data key at all: {"total":3} throws here, while
        // {"data":[]} gives an empty list with null counts.
        if (data == null) {
            throw Util.missingProperty("data", "data", reader)
        }
        return ApiList<T>(
            data = data,
            total = total,
            page = page,
            count = count
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiList<T>?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value.page)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
