/*
 * Reads and writes the Data root of the episode-by-id query: the single "podcast_episodes" field,
 * whose contents go to PagedResultAdapter2.
 */
package app.graphql.adapter

import app.graphql.EpisodeByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastEpisodesAdapter2 : Adapter<EpisodeByIdQuery.Data> {
    private val RESPONSE_NAMES = listOf("podcast_episodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : EpisodeByIdQuery.Data {
        var podcastEpisodes: EpisodeByIdQuery.PodcastEpisodes? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An unbuffered obj() is used because PagedResultAdapter2 reads its fields in one
                // pass without rewinding; nullable() turns a JSON null into podcastEpisodes =
                // null.
                0 -> podcastEpisodes = PagedResultAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // When the key is absent, podcastEpisodes stays null, the same as an explicit null.
        return EpisodeByIdQuery.Data(
                podcastEpisodes = podcastEpisodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeByIdQuery.Data) {
        writer.name("podcast_episodes")
        PagedResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodes)
    }
}
