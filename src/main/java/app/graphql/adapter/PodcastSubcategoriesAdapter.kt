/*
 * Reads and writes the podcast_subcategories field of GetPodcastCategoriesBySlugQuery, handing
 * each entry to PodcastCategoryAdapter. Both the list and each of its elements may be null. The
 * adapter chain encodes this, and the element type PodcastSubcategory2? reflects it.
 */
package app.graphql.adapter

import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object PodcastSubcategoriesAdapter : Adapter<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData> {
  private val RESPONSE_NAMES = listOf("podcast_subcategories")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData {
    var podcastSubcategories: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategory2?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Reading the chain from right to left, the outer nullable() accepts a null list and the
        // inner one accepts a null in any slot. For example, [{...}, null] gives a list of two
        // entries whose second entry is null.
        0 -> podcastSubcategories = PodcastCategoryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key yields a result with podcastSubcategories set to null instead of an error.
    return GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData(
      podcastSubcategories = podcastSubcategories
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData) {
    writer.name("podcast_subcategories")
    PodcastCategoryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastSubcategories)
  }
}
