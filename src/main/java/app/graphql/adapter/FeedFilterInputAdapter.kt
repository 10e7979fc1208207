/*
 * Serializes the variables of EpisodesByPodcastQuery as feed, order_by, order_direction and page.
 * This type is only written, never read back.
 */
package app.graphql.adapter

import app.graphql.EpisodesByPodcastQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeedFilterInputAdapter : Adapter<EpisodesByPodcastQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EpisodesByPodcastQuery {
        // Always throws, so this adapter cannot parse a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EpisodesByPodcastQuery,
    ) {
        // The four keys go out in this fixed order through the non-null String and Int adapters,
        // so every value must be set. The caller supplies the surrounding object.
        writer.name("feed")
        StringAdapter.toJson(writer, customScalarAdapters, value.feed)
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
