/*
 * Reads and writes the object that wraps the list of concert items, with each item handled by
 * ProgrammeAdapter.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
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
object DataListAdapter : Adapter<ClassicalConcertResponse.CmsConcerts> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertResponse.CmsConcerts {
        var data: List<ClassicalConcertResponse.ConcertItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only the list is nullable: a JSON null or missing data gives null. The entries
                // are not wrapped in nullable(), so each must be an object, and an empty array
                // gives an empty list.
                0 -> data = ProgrammeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClassicalConcertResponse.CmsConcerts(data = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertResponse.CmsConcerts) {
        writer.name("data")
        // The data key is written even when the list is null.
        ProgrammeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "data"
    )
}
