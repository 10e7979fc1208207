/*
 * Holds the data of an episode fragment: a nested PodcastFeeds object with its list of
 * CoreBroadcaster entries, and twelve string fields of which only urn is non-null. The toString
 * overrides print the snake_case names used in the JSON rather than the Kotlin property names.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class EpisodeFields(
  val podcastFeeds: PodcastFeeds?,
  val id: String?,
  val mid: String?,
  val feedId: String?,
  val name: String?,
  val slug: String?,
  val urn: String,
  val imageUrl: String?,
  val url: String?,
  val relatedUrl: String?,
  val descriptionHtml: String?,
  val duration: String?,
  val publishedAt: String?,
) : Fragment.Data {
  override fun toString(): String =
      "Episode_fields(podcast_feeds=" + podcastFeeds + ", id=" + id + ", mid=" + mid + ", feed_id=" + feedId +
          ", name=" + name + ", slug=" + slug + ", urn=" + urn + ", image_url=" + imageUrl + ", url=" + url +
          ", related_url=" + relatedUrl + ", description_html=" + descriptionHtml + ", duration=" + duration +
          ", published_at=" + publishedAt + ")"

  data class PodcastFeeds(
    val name: String?,
    val imageUrl: String?,
    val coreBroadcasters: List<CoreBroadcaster?>?,
  )  {
    override fun toString(): String =
        "Podcast_feeds(name=" + name + ", image_url=" + imageUrl + ", core_broadcasters=" + coreBroadcasters + ")"
  }

  data class CoreBroadcaster(
    val name: String?,
  ) {
    override fun toString(): String = "Core_broadcaster(name=" + name + ")"
  }
}
