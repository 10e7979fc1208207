/*
 * Reads and writes a related podcast episode link made of five nullable strings: id, type,
 * related_type, name and slug_episode. The Kotlin field names match the JSON keys exactly, so
 * nothing is renamed between the two, and toJson writes the keys in the same order fromJson
 * selects them.
 */
package app.graphql.adapter

import app.graphql.GetPodcastEpisodesRelatedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EpisodeLinkAdapter : Adapter<GetPodcastEpisodesRelatedQuery.PodcastEpisodeRelated> {
    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastEpisodesRelatedQuery.PodcastEpisodeRelated {
        var id: String? = null
        var type: String? = null
        var related_type: String? = null
        var name: String? = null
        var slug_episode: String? = null
        // break@loop names the while loop explicitly; the loop ends once selectName returns no
        // index into RESPONSE_NAMES.
        loop@ while (true) {
            // Branches 0 to 4 follow the order of RESPONSE_NAMES; a key that repeats overwrites
            // the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> related_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> slug_episode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Fields whose keys were absent stay null in the result.
        return GetPodcastEpisodesRelatedQuery.PodcastEpisodeRelated(
            id = id,
            type = type,
            related_type = related_type,
            name = name,
            slug_episode = slug_episode
        )
    }

    /**
     * Null fields are written as JSON null, so all five keys always appear.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastEpisodesRelatedQuery.PodcastEpisodeRelated) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("related_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.related_type)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug_episode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug_episode)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "type",
        "related_type",
        "name",
        "slug_episode"
    )
}
