/*
 * Parses a podcast feed entry by first taking __typename, then rewinding and handing the whole
 * object to ClassicalPerformancesAdapter, whose result becomes podcastFields. Writing mirrors
 * this: it emits __typename, then lets that adapter add its fields. The reader must support
 * rewind.
 */
package app.graphql.adapter

import app.classical.ClassicalPerformancesAdapter
import app.graphql.GetPodcastThemesQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypenameChannelAdapter : Adapter<GetPodcastThemesQuery.PodcastFeed> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastThemesQuery.PodcastFeed {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns the reader to the start of the object, so ClassicalPerformancesAdapter
        // sees every field, including those the loop above consumed.
        reader.rewind()
        val podcastFields = ClassicalPerformancesAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws a NullPointerException when the object had no __typename, and this happens
        // only after podcastFields has already been parsed.
        return GetPodcastThemesQuery.PodcastFeed(
            __typename = __typename!!,
            podcastFields = podcastFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastThemesQuery.PodcastFeed
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The adapter receives the same writer without a new object being opened, so its output
        // follows __typename inside the current object.
        ClassicalPerformancesAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.podcastFields
        )
    }
}
