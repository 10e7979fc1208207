package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import app.graphql.Programme
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps the `data` list of programmes.
 */
object DataListAdapter : Adapter<ClassicalConcertResponse.Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertResponse.Data {
        var data: List<Programme?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // data, the list and each Programme entry may be null, and a missing key leaves
                // data null. The cast is unchecked, so element types are not verified here.
                0 -> data = ProgrammeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<Programme?>?
                else -> break
            }
        }
        return ClassicalConcertResponse.Data(data = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertResponse.Data) {
        // data is always written, as null when the list is null.
        writer.name("data")
        ProgrammeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "data"
    )
}
