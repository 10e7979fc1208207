/*
 * Reads a ClassicalConcertResponse.Concert in two passes over one object. The first pass picks out
 * __typename; the reader then rewinds so that ClassicalRecordingAdapter can read the fragment
 * fields from the same object. toJson writes __typename and then the fragment fields into that
 * same object, with no nesting.
 */
package app.graphql.adapter

import app.classical.ClassicalRecordingAdapter
import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter : Adapter<ClassicalConcertResponse.Concert> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClassicalConcertResponse.Concert {
        var _reader = reader

        var typename: String? = null
        loop@ while (true) {
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        // Read the same object again for the fragment fields
        _reader.rewind()
        // The rewind() above needs a reader that can return to the start of the object, so this
        // adapter cannot read from a plain forward-only stream.
        val concert = ClassicalRecordingAdapter.fromJson(_reader, customScalarAdapters)

        return ClassicalConcertResponse.Concert(
            typename = typename!!,
            concert
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertResponse.Concert
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // Fragment fields are written straight after __typename at the same level, matching how
        // fromJson reads both from one object.
        ClassicalRecordingAdapter.toJson(writer, customScalarAdapters, value.concert)
    }

    private val RESPONSE_KEYS: List<String> = listOf("__typename")
}
