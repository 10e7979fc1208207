/*
 * Converts the data object of GetPodcastEpisodesRelatedQuery between JSON and its model; its only
 * field is podcast_episodes_related. EpisodeLinkAdapter handles each list element. This adapter
 * reads the list when the field appears, leaves it null otherwise, and writes it back under the
 * same key.
 */
package app.graphql.adapter

import app.graphql.GetPodcastEpisodesRelatedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetPodcastEpisodesRelatedDataAdapter : Adapter<GetPodcastEpisodesRelatedQuery.Data> {
    private val RESPONSE_NAMES = listOf("podcast_episodes_related")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastEpisodesRelatedQuery.Data {
        var podcastEpisodesRelated: List<GetPodcastEpisodesRelatedQuery.PodcastEpisodeRelated>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null, but its elements may not, since only the outer list is
                // wrapped in nullable().
                0 -> podcastEpisodesRelated = EpisodeLinkAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetPodcastEpisodesRelatedQuery.Data(podcastEpisodesRelated = podcastEpisodesRelated)
    }

    /**
     * The key written here must stay equal to RESPONSE_NAMES[0] for a written object to be read
     * back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastEpisodesRelatedQuery.Data) {
        writer.name("podcast_episodes_related")
        EpisodeLinkAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodesRelated)
    }
}
