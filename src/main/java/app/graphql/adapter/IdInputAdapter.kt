/*
 * Writes the id of the related podcast episodes query as a variable object, and cannot be used to
 * read.
 */
package app.graphql.adapter

import app.graphql.GetPodcastEpisodesRelatedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IdInputAdapter : Adapter<GetPodcastEpisodesRelatedQuery> {
    /**
     * Any read through this adapter throws IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetPodcastEpisodesRelatedQuery = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastEpisodesRelatedQuery,
    ) {
        // Only the id key is written, through the non-null StringAdapter; no braces are written
        // here.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
