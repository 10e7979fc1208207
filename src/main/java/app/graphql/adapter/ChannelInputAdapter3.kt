/*
 * Serializes the variables of GetPodcastThemesQuery into request JSON. It only writes: reading
 * throws, because this type is used as an input and never parsed from a response.
 */
package app.graphql.adapter

import app.graphql.GetPodcastThemesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object ChannelInputAdapter3 : Adapter<GetPodcastThemesQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPodcastThemesQuery {
        // Any call lands here and throws IllegalStateException, so a response parser must never be
        // given this adapter.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastThemesQuery
    ) {
        // Only the key and its value are written, so the caller must already have opened the
        // surrounding object on the writer.
        writer.name("channel")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.channel
        )
    }

}
