/*
 * Writes the single id variable of EpisodeByIdQuery as a JSON string field. fromJson always throws
 * IllegalStateException, so the adapter is only for sending variables.
 */
package app.graphql.adapter

import app.graphql.EpisodeByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImaAdBreakConfigSurrogate : Adapter<EpisodeByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeByIdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeByIdQuery) {
        writer.name("id")
        // StringAdapter takes a non-null String, so id is always present in the output.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
