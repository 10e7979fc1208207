/*
 * Converts the paged podcast episodes result of the episode-by-id query: a required integer total
 * plus an optional list of episodes parsed by TypenamedWrapperAdapter.
 */
package app.graphql.adapter

import app.graphql.EpisodeByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedResultAdapter2 : Adapter<EpisodeByIdQuery.PodcastEpisodes> {
    private val RESPONSE_NAMES = listOf("total", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : EpisodeByIdQuery.PodcastEpisodes {
        var total: Int? = null
        var data: List<EpisodeByIdQuery.Episode2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter is not nullable, so a JSON null for "total" fails at this read
                // instead of producing null.
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> data = TypenamedWrapperAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // total!! throws NullPointerException when the response has no "total" key, so that field
        // is mandatory; a missing "data" key just stays null.
        return EpisodeByIdQuery.PodcastEpisodes(
                total = total!!,
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeByIdQuery.PodcastEpisodes) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("data")
        TypenamedWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
