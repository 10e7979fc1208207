/*
 * Defines a GraphQL query, for the Apollo client, that asks for the most recently published
 * homepage of one channel, plus the data classes its response is read into. Apollo gets the
 * operation name, a fixed id, the document text, a JSON adapter that builds Data, and a root field
 * whose selections come from PodcastHomepageQuery. The response nests Data, then Homepage, then
 * each HomepageItem, whose body is a list of Body entries. The query takes no variables, so
 * equality depends only on the class.
 */
package app.graphql

import app.classical.EpisodeFields
import app.classical.PodcastFields
import app.content.QueryRootType
import app.graphql.adapter.HomepageFeedQueryAdapter
import app.query.PodcastHomepageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetLuisterHomeContentQuery() : Query<GetLuisterHomeContentQuery.Data> {
  data class Data(
    val homepage: Homepage?
  ) : Query.Data

  /**
   * The document asks for limit 1 ordered by published_at descending, so the server is asked for
   * only the newest homepage.
   */
  data class Homepage(
    val items: List<HomepageItem?>?
  )

  /**
   * publishedAt and unpublishedAt stay as raw strings; nothing here parses them as dates.
   */
  data class HomepageItem(
    val title: String?,
    val slug: String?,
    val body: List<Body?>?,
    val publishedAt: String?,
    val unpublishedAt: String?
  )

  /**
   * __typename carries the concrete type name; each On* field matches one `... on` branch of the
   * body selection in the document.
   */
  data class Body(
    val __typename: String,
    val spotlights: OnSpotlights?,
    val continueListening: OnContinueListening?,
    val newEpisodes: OnNewEpisodes?,
    val recommendedFeeds: OnRecommendedFeeds?,
    val popularFeeds: OnPopularFeeds?,
    val live: OnLive?
  )

  data class OnSpotlights(
    val caption: String?,
    val podcastSpotlights: List<PodcastSpotlight?>?
  )

  /**
   * The document filters these spotlights by a category argument.
   */
  data class PodcastSpotlight(
    val podcastFeeds: List<PodcastFeed?>?,
    val podcastEpisodes: List<PodcastEpisode?>?
  )

  /**
   * PodcastFeed and PodcastEpisode pair the __typename with the shared fragment fields selected
   * for that type.
   */
  data class PodcastFeed(
    val typename: String,
    val podcastFields: PodcastFields
  )

  data class PodcastEpisode(
    val typename: String,
    val episodeFields: EpisodeFields
  )

  data class OnContinueListening(
    val caption: String?
  )

  data class OnNewEpisodes(
    val caption: String?,
    val podcastEpisodes: List<PodcastEpisode?>?
  )

  data class OnRecommendedFeeds(
    val caption: String?
  )

  /**
   * The document requests at most 3 podcast feeds for this section.
   */
  data class OnPopularFeeds(
    val caption: String?,
    val podcastFeeds: List<PodcastFeed?>?
  )

  data class OnLive(
    val caption: String?
  )

  override fun adapter(): Adapter<Data> = HomepageFeedQueryAdapter.obj()

  override fun name(): String = "GetLuisterHomeContent"

  /**
   * A fixed hash string returned as the operation id; it is not computed at runtime.
   */
  override fun id(): String = "dc242b28d1e39efc24b15d99c31a61b8abde73694ec9ac32961cf6803babc608"

  override fun document(): String = QUERY_DOCUMENT

  // This query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Builds the root "data" field on QueryRootType, taking its selections from PodcastHomepageQuery
   * rather than from the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(
    PodcastHomepageQuery.INSTANCE.selections).build()

  /**
   * With no variables, any two instances describe the same operation, so equals compares only
   * classes and hashCode uses the class hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetLuisterHomeContentQuery::class.java

  override fun hashCode(): Int = GetLuisterHomeContentQuery::class.hashCode()

  companion object {
    // Editing this text without updating id() and the selections used in rootField() would leave
    // them describing a different operation.
    val QUERY_DOCUMENT: String
      get() = "query GetLuisterHomeContent { cms_app_homepages_npoluister(channel: \"npo-luister\", order_by: \"published_at\", order_direction: \"desc\", limit: 1) { data { title slug body { __typename ... on cms_app_homepage_npoluister_spotlights { caption podcast_spotlights(category: \"npo-luister\") { podcast_feeds { __typename ...podcast_fields } podcast_episodes { __typename ...episode_fields } } } ... on cms_app_homepage_npoluister_continue_listening { caption } ... on cms_app_homepage_npoluister_new_episodes { caption podcast_episodes { __typename ...episode_fields } } ... on cms_app_homepage_npoluister_recommended_feeds { caption } ... on cms_app_homepage_npoluister_popular_feeds { caption podcast_feeds(limit: 3) { __typename ...podcast_fields } } ... on cms_app_homepage_npoluister_live { caption } } published_at unpublished_at } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug urn image_url url related_url description_html duration published_at }"
  }
}
