package app.graphql.adapter

import app.classical.ClassicalPerformancesAdapter
import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a home content block: its __typename followed by the podcast fragment.
 */
internal object TypenamedBlockAdapter : Adapter<GetLuisterHomeContentQuery.PodcastFeed> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.PodcastFeed {
        var typename: String? = null
        // Runs while selectName returns 0, the index of __typename; a repeated key overwrites the
        // earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // ClassicalPerformancesAdapter reads __typename as part of its field set,
        // so the reader is rewound to the start of the object first.
        reader.rewind()
        val podcastFields = ClassicalPerformancesAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws NullPointerException when the block has no __typename.
        return GetLuisterHomeContentQuery.PodcastFeed(
            typename = typename!!,
            podcastFields = podcastFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLuisterHomeContentQuery.PodcastFeed,
    ) {
        writer.name(RESPONSE_NAMES[0])
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The podcast fragment fields are written into the same object right after __typename, not
        // under a nested key.
        ClassicalPerformancesAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
    }
}
