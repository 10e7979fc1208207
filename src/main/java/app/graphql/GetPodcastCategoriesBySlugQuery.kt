/*
 * Describes a GraphQL query that fetches a podcast category by slug, together with its
 * subcategories and each subcategory's feeds. Apollo writes the slug through
 * PodcastCategoriesVariablesAdapter, sends the document, and PodcastCategoriesAdapter turns the
 * reply into the nested Data classes. Feed details come from the podcast_fields fragment appended
 * to the document, so PodcastFeed holds them as a PodcastFields value beside its __typename.
 */
package app.graphql

import app.graphql.adapter.PodcastCategoriesAdapter
import app.graphql.adapter.PodcastCategoriesVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.classical.PodcastFields
import app.content.QueryRootType
import app.query.PodcastCategoriesQuery

data class GetPodcastCategoriesBySlugQuery(
  public val slug: String,
) : Query<GetPodcastCategoriesBySlugQuery.Data> {
  override fun name(): String = "GetPodcastCategoriesBySlug"

  override fun id(): String = "8e9a2157fc6c8bae052493aeb0fec7e608b781cc9f386e213617654b57aa79ca"

  override fun document(): String = document

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PodcastCategoriesVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PodcastCategoriesAdapter.obj()

  /**
   * Selections come from PodcastCategoriesQuery, so any edit to the document text needs the same
   * edit there for caching to agree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(PodcastCategoriesQuery.INSTANCE.selections).build()

  public data class Data(
    public val podcastCategories: Podcast_categories?,
  ) : Query.Data

  /**
   * Both the lists and their elements are nullable, so callers must skip null entries at each of
   * the three levels.
   */
  public data class Podcast_categories(
     public val `data`: List<PodcastSubcategoriesData?>?,
  )

  public data class PodcastSubcategoriesData(
     public val podcastSubcategories: List<PodcastSubcategory2?>?,
  )

  public data class PodcastSubcategory2(
     public val name: String?,
     public val slug: String?,
     public val podcastFeeds: List<PodcastFeed?>?,
  )

  /**
   * __typename is requested explicitly in the document, and both it and the fragment data are
   * non-null.
   */
  public data class PodcastFeed(
    public val __typename: String,
    public val podcastFields: PodcastFields,
  )

  public companion object {
    /**
     * The fragment definition follows the operation in the same string; without it the
     * ...podcast_fields spread would be undefined and the server would reject the query.
     */
    public val document: String
      get() = "query GetPodcastCategoriesBySlug(\$slug: String!) { podcast_categories(slug: \$slug) { data { podcast_subcategories { name slug podcast_feeds { __typename ...podcast_fields } } } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }"
  }
}
