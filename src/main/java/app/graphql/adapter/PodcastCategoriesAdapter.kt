/*
 * Reads the top-level data of the podcast categories query and writes it back the same way. Its
 * single field, podcast_categories, goes to SearchDataAdapter as a nested object.
 */
package app.graphql.adapter

import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of the podcast categories query.
 */
internal object PodcastCategoriesAdapter : Adapter<GetPodcastCategoriesBySlugQuery.Data> {
    private val RESPONSE_NAMES = listOf("podcast_categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery.Data {
        var podcastCategories: GetPodcastCategoriesBySlugQuery.Podcast_categories? = null
        // Each podcast_categories entry replaces the previous one. When selectName returns
        // anything but 0 the object is done, and a missing field leaves podcastCategories null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // obj() opens and closes the nested object around SearchDataAdapter, and nullable()
            // maps a JSON null to null.
            podcastCategories = SearchDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        return GetPodcastCategoriesBySlugQuery.Data(podcastCategories = podcastCategories)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastCategoriesBySlugQuery.Data,
    ) {
        writer.name(RESPONSE_NAMES[0])
        // A null value is written as "podcast_categories": null.
        SearchDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastCategories)
    }
}
