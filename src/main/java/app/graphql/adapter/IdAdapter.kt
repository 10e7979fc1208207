package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import c3.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import y2.Adapter
import y2.Adapters
import y2.CustomScalarAdapters

/**
 * Writes only the "id" of a ClassicalConcertResponse. Parsing always throws IllegalStateException.
 */
object IdAdapter : Adapter<ClassicalConcertResponse>  {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertResponse {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertResponse) {
        writer.j1("id")
        // Uses the non-null StringAdapter, so id must always be present.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
