package app.graphql.adapter

import app.graphql.GetPodcastThemesQuery
import c3.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import y2.Adapter
import y2.Adapters
import y2.CustomScalarAdapters

/**
 * Write-only: fromJson always throws IllegalStateException.
 */
object ChannelInputAdapter3 : Adapter<GetPodcastThemesQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPodcastThemesQuery {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastThemesQuery
    ) {
        // Writes only "channel", through the non-null StringAdapter.
        writer.j1("channel")
        Adapters.StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.channel
        )
    }

}
