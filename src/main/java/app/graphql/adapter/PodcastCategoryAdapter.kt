/*
 * Converts a podcast subcategory of the categories-by-slug query: nullable name and slug strings
 * plus an optional list of podcast feeds. Each feed goes through TypedCategoryAdapter, which reads
 * the typename and then rewinds to parse the fragment fields. Because of that rewind, feeds are
 * requested buffered.
 */
package app.graphql.adapter

import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastCategoryAdapter : Adapter<GetPodcastCategoriesBySlugQuery.PodcastSubcategory2> {

    /**
     * Order matters: selectName returns the position in this list, and the when branches below map
     * 0, 1 and 2 to name, slug and podcast_feeds.
     */
    private val RESPONSE_NAMES = listOf("name", "slug", "podcast_feeds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetPodcastCategoriesBySlugQuery.PodcastSubcategory2 {
        var name: String? = null
        var slug: String? = null
        var podcastFeeds: List<GetPodcastCategoriesBySlugQuery.PodcastFeed?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each feed object, and TypedCategoryAdapter's rewind relies on
                // this; both the list and its feeds may be null.
                2 -> podcastFeeds = TypedCategoryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetPodcastCategoriesBySlugQuery.PodcastSubcategory2(
                name = name,
                slug = slug,
                podcastFeeds = podcastFeeds
        )
    }

    /**
     * Writes name, slug and podcast_feeds in that fixed order and emits null values explicitly.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.PodcastSubcategory2) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("podcast_feeds")
        TypedCategoryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)
    }
}
