package app.graphql.adapter

import app.graphql.GetPodcastCategoriesBySlugQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object PodcastSubcategoriesAdapter : b_2<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData> {
  private val RESPONSE_NAMES = listOf("podcast_subcategories")

  /**
   * Branch 0 is podcast_subcategories, index 0 of RESPONSE_NAMES. If that key never appears,
   * podcastSubcategories stays null rather than empty.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData {
    var podcastSubcategories: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategory>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> podcastSubcategories = d_2.b(d_2.a(d_2.b(d_2.d(PodcastCategoryAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData(
      podcastSubcategories = podcastSubcategories
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData) {
    writer.j1("podcast_subcategories")
    // Uses the same four-level chain around PodcastCategoryAdapter as the read, so change both
    // together.
    d_2.b(d_2.a(d_2.b(d_2.d(PodcastCategoryAdapter)))).b(writer, customScalarAdapters, value.podcastSubcategories)
  }
}
