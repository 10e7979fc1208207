/*
 * Reads the podcast_categories object and writes it back. Its only field, data, is an array of
 * subcategory objects parsed by PodcastSubcategoriesAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data list of the podcast categories.
 */
internal object SearchDataAdapter : Adapter<GetPodcastCategoriesBySlugQuery.Podcast_categories> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPodcastCategoriesBySlugQuery.Podcast_categories {
        var data: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData?>? = null
        // A missing data field leaves data null, and a repeated one keeps the last array.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The chain reads from the inside out: each element may be null or an object, and the
            // array itself may be null. For example, [null, {...}] gives a two-entry list whose
            // first entry is null.
            data = PodcastSubcategoriesAdapter.obj().nullable().list().nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return GetPodcastCategoriesBySlugQuery.Podcast_categories(data = data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastCategoriesBySlugQuery.Podcast_categories
    ) {
        writer.name(RESPONSE_NAMES[0])
        // Writing uses the same chain, so null elements and a null list are written back as JSON
        // nulls.
        PodcastSubcategoriesAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
