/*
 * Builds EpisodesByPodcastQuery.Episode2 from one JSON object by reading __typename and then
 * parsing that same object a second time with EpisodeFieldsAdapter. Both reads share one reader,
 * so the object must be buffered for the rewind. toJson writes both parts into a single object.
 */
package app.graphql.adapter

import app.classical.EpisodeFieldsAdapter
import app.graphql.EpisodesByPodcastQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes an episode category: its __typename followed by the episode fragment.
 */
internal object EpisodeItemAdapter : Adapter<EpisodesByPodcastQuery.Episode2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodesByPodcastQuery.Episode2 {
        var typename: String? = null
        // The loop stops at the object's end. A duplicate __typename keeps the later value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Goes back to the object's first field so that EpisodeFieldsAdapter reads the object from
        // the start.
        reader.rewind()
        val episodeFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
        // An absent __typename makes the !! below throw NullPointerException.
        return EpisodesByPodcastQuery.Episode2(
            __typename = typename!!,
            episodeFields = episodeFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EpisodesByPodcastQuery.Episode2,
    ) {
        // This uses the same key that fromJson reads, taken from RESPONSE_NAMES so that the two
        // cannot drift apart.
        writer.name(RESPONSE_NAMES[0])
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EpisodeFieldsAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
    }
}
