package app.graphql.adapter

import app.classical.ClassicalPerformancesAdapter
import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a podcast feed item: its __typename followed by the podcast fragment.
 */
internal object TypedContentAdapter : Adapter<GetHomeContentQuery.Podcast_feed_item> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.Podcast_feed_item {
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
        // The !! throws NullPointerException when the object has no __typename.
        return GetHomeContentQuery.Podcast_feed_item(
            typename = typename!!,
            podcastFields = podcastFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.Podcast_feed_item,
    ) {
        writer.name(RESPONSE_NAMES[0])
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment fields go into the same JSON object right after __typename, not under a
        // nested key.
        ClassicalPerformancesAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
    }
}
