/*
 * Reads and writes one page of episodes for the episodes by podcast query: a required total count
 * and a nullable list of episodes handled by EpisodeItemAdapter.
 */
package app.graphql.adapter

import app.graphql.EpisodesByPodcastQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedResultAdapter : Adapter<EpisodesByPodcastQuery.PodcastEpisodes> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EpisodesByPodcastQuery.PodcastEpisodes {
        var total: Int? = null
        var data: List<EpisodesByPodcastQuery.Episode2>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter is not nullable, so a JSON null total fails while reading.
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each episode so EpisodeItemAdapter can rewind over it; the list
                // and its entries may be null.
                1 ->
                        data =
                                EpisodeItemAdapter.obj(true).list().nullable()
                                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // total!! throws NullPointerException when the total key is absent; for example {total: 3,
        // data: null} gives total 3 and data null.
        return EpisodesByPodcastQuery.PodcastEpisodes(total = total!!, data = data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EpisodesByPodcastQuery.PodcastEpisodes,
    ) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)

        writer.name("data")
        // The same buffered list chain is used on write, and total is written first, matching
        // RESPONSE_NAMES.
        EpisodeItemAdapter.obj(true).list().nullable()
                .toJson(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES: List<String> =
            listOf(
                "total",
                "data"
            )
}
