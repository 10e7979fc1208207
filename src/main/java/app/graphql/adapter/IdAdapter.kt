/*
 * Writes the "id" variable of ClassicalConcertResponse into a request's JSON. Reading throws, so
 * this adapter serves only for output.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object IdAdapter : Adapter<ClassicalConcertResponse>  {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertResponse {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertResponse) {
        writer.name("id")
        // StringAdapter has no null branch, so value.id is written as a plain string value.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
