/*
 * Parses a podcast feed of the categories-by-slug query in two passes. The first pass reads only
 * __typename. The second rewinds and lets ClassicalPerformancesAdapter read the same object into
 * PodcastFields. Writing puts __typename and the fragment fields into one object.
 */
package app.graphql.adapter

import app.classical.ClassicalPerformancesAdapter
import app.classical.PodcastFields
import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedCategoryAdapter : Adapter<GetPodcastCategoriesBySlugQuery.PodcastFeed> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetPodcastCategoriesBySlugQuery.PodcastFeed {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // read the same object again for the fragment fields
        reader.rewind()

        // Relies on the reader.rewind() above, which needs the buffered reader that obj(true) in
        // PodcastCategoryAdapter provides.
        val podcastFeed : PodcastFields = ClassicalPerformancesAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // __typename!! throws NullPointerException if the object had no "__typename" key.
        return GetPodcastCategoriesBySlugQuery.PodcastFeed(
                __typename = __typename!!,
                podcastFields = podcastFeed
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.PodcastFeed) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment fields land in the same JSON object as __typename, not in a nested one.
        ClassicalPerformancesAdapter.toJson(
            writer,
            customScalarAdapters,
            value.podcastFields
        )
    }
}
