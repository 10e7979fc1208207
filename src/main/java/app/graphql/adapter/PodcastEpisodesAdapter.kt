/*
 * Reads and writes the top-level data of the episodes by podcast query, and hands its single
 * podcast_episodes object to PagedResultAdapter.
 */
package app.graphql.adapter

import app.graphql.EpisodesByPodcastQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastEpisodesAdapter : Adapter<EpisodesByPodcastQuery.Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EpisodesByPodcastQuery.Data {
        var podcastEpisodes: EpisodesByPodcastQuery.PodcastEpisodes? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null, and a missing key leaves podcastEpisodes
                // null; a present object without total still fails inside PagedResultAdapter.
                0 ->
                    podcastEpisodes = PagedResultAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters) as? EpisodesByPodcastQuery.PodcastEpisodes

                else -> break
            }
        }

        return EpisodesByPodcastQuery.Data(podcastEpisodes = podcastEpisodes)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EpisodesByPodcastQuery.Data,
    ) {
        // The key is always written, as JSON null when podcastEpisodes is null.
        writer.name("podcast_episodes")
        PagedResultAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.podcastEpisodes)
    }

    private val RESPONSE_NAMES: List<String> =
            listOf(
                "podcast_episodes"
            )
}
