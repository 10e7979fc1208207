/*
 * Writes the slug variable of GetPodcastCategoriesBySlugQuery as a JSON string field. fromJson
 * always throws IllegalStateException, so reading these variables back is not supported.
 */
package app.graphql.adapter

import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PodcastCategoriesVariablesAdapter : Adapter<GetPodcastCategoriesBySlugQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery) {
        writer.name("slug")
        // slug is non-null and is written on every call.
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
