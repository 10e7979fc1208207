package app.graphql

import app.classical.EpisodeFields
import app.classical.PodcastFields
import app.content.QueryRootType
import app.graphql.adapter.HomepageFeedQueryAdapter
import app.query.PodcastHomepageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetLuisterHomeContentQuery() : Operation<GetLuisterHomeContentQuery.Data> {
  data class Data(
    val cms_app_homepages_npoluister: Cms_app_homepages_npoluister?
  ) : Operation.Data

  /**
   * Every level is nullable, so callers must handle a missing homepage, body or list.
   */
  data class Cms_app_homepages_npoluister(
    val data: List<Data1?>?
  )

  data class Data1(
    val title: String?,
    val slug: String?,
    val body: List<Body?>?,
    val published_at: String?,
    val unpublished_at: String?
  )

  /**
   * __typename names the section type. The on… field for the fragment whose type matches is
   * filled; the others are null for a type outside that fragment.
   */
  data class Body(
    val __typename: String,
    val onCms_app_homepage_npoluister_spotlights: OnCms_app_homepage_npoluister_spotlights?,
    val onCms_app_homepage_npoluister_continue_listening: OnCms_app_homepage_npoluister_continue_listening?,
    val onCms_app_homepage_npoluister_new_episodes: OnCms_app_homepage_npoluister_new_episodes?,
    val onCms_app_homepage_npoluister_recommended_feeds: OnCms_app_homepage_npoluister_recommended_feeds?,
    val onCms_app_homepage_npoluister_popular_feeds: OnCms_app_homepage_npoluister_popular_feeds?,
    val onCms_app_homepage_npoluister_live: OnCms_app_homepage_npoluister_live?
  )

  data class OnCms_app_homepage_npoluister_spotlights(
    val caption: String?,
    val podcast_spotlights: List<Podcast_spotlight?>?
  )

  data class Podcast_spotlight(
    val podcast_feeds: List<Podcast_feed?>?,
    val podcast_episodes: List<Podcast_episode?>?
  )

  /**
   * Podcast_feed and Podcast_feed1 (and the two episode classes) share a shape but belong to
   * separate selections; changing one selection in QUERY_DOCUMENT leaves the other untouched.
   */
  data class Podcast_feed(
    val __typename: String,
    val podcast_fields: PodcastFields
  )

  data class Podcast_episode(
    val __typename: String,
    val episode_fields: EpisodeFields
  )

  data class OnCms_app_homepage_npoluister_continue_listening(
    val caption: String?
  )

  data class OnCms_app_homepage_npoluister_new_episodes(
    val caption: String?,
    val podcast_episodes: List<Podcast_episode1?>?
  )

  data class Podcast_episode1(
    val __typename: String,
    val episode_fields: EpisodeFields
  )

  data class OnCms_app_homepage_npoluister_recommended_feeds(
    val caption: String?
  )

  /**
   * Only this section and spotlights/new episodes bring item lists; continue listening,
   * recommended feeds and live carry just a caption.
   */
  data class OnCms_app_homepage_npoluister_popular_feeds(
    val caption: String?,
    val podcast_feeds: List<Podcast_feed1?>?
  )

  data class Podcast_feed1(
    val __typename: String,
    val podcast_fields: PodcastFields
  )

  data class OnCms_app_homepage_npoluister_live(
    val caption: String?
  )

  override fun adapter(): Adapter<Data> = HomepageFeedQueryAdapter.obj()

  override fun name(): String = "GetLuisterHomeContent"

  override fun id(): String = "dc242b28d1e39efc24b15d99c31a61b8abde73694ec9ac32961cf6803babc608"

  override fun document(): String = QUERY_DOCUMENT

  // This query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(
    PodcastHomepageQuery.root).build()

  /**
   * The query has no variables, so any two instances are interchangeable and compare equal;
   * hashCode is kept class-based to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetLuisterHomeContentQuery::class.java

  override fun hashCode(): Int = GetLuisterHomeContentQuery::class.hashCode()

  companion object {
    // Asks for one homepage only (newest by published_at, limit 1), so data holds at most one
    // entry. Popular feeds are capped at 3 in the query itself.
    val QUERY_DOCUMENT: String
      get() = "query GetLuisterHomeContent { cms_app_homepages_npoluister(channel: \"npo-luister\", order_by: \"published_at\", order_direction: \"desc\", limit: 1) { data { title slug body { __typename ... on cms_app_homepage_npoluister_spotlights { caption podcast_spotlights(category: \"npo-luister\") { podcast_feeds { __typename ...podcast_fields } podcast_episodes { __typename ...episode_fields } } } ... on cms_app_homepage_npoluister_continue_listening { caption } ... on cms_app_homepage_npoluister_new_episodes { caption podcast_episodes { __typename ...episode_fields } } ... on cms_app_homepage_npoluister_recommended_feeds { caption } ... on cms_app_homepage_npoluister_popular_feeds { caption podcast_feeds(limit: 3) { __typename ...podcast_fields } } ... on cms_app_homepage_npoluister_live { caption } } published_at unpublished_at } } }  fragment podcast_fields on podcast_feeds { id mid name slug urn thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } podcast_subcategories { name } }  fragment episode_fields on podcast_episodes { podcast_feeds { name image_url core_broadcasters { name } } id mid feed_id name slug urn image_url url related_url description_html duration published_at }"
  }
}
