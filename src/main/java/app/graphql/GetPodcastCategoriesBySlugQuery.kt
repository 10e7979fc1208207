package app.graphql

import app.graphql.adapter.PodcastCategoriesAdapter
import adapter.PodcastCategoriesVariablesAdapter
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
    PodcastCategoriesVariablesAdapter.write(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PodcastCategoriesAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(PodcastCategoriesQuery.selections).build()

  public data class Data(
    public val podcast_categories: Podcast_categories?,
  ) : Query.Data

  /**
   * Both the lists and their elements are nullable at every level, so callers must skip nulls
   * before reaching podcast_feeds.
   */
  public data class Podcast_categories(
     public val `data`: List<Data1?>?,
  )

  public data class Data1(
     public val podcast_subcategories: List<Podcast_subcategory?>?,
  )

  public data class Podcast_subcategory(
     public val name: String?,
     public val slug: String?,
     public val podcast_feeds: List<Podcast_feed?>?,
  )

  /**
   * podcast_fields is filled from the podcast_fields fragment spread, so it is non-null whenever
   * the feed entry itself is present.
   */
  public data class Podcast_feed(
    public val __typename: String,
    public val podcast_fields: PodcastFields,
  )

  public companion object {
    /**
     * The fragment definition has to stay in this string. Without it, the ...podcast_fields spread
     * has nothing to resolve to.
     */
    public val document: String
      get() = "query GetPodcastCategoriesBySlug(\$slug: String!) { podcast_categories(slug: \$slug) { data { podcast_subcategories { name slug podcast_feeds { __typename ...podcast_fields } } } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }"
  }
}
