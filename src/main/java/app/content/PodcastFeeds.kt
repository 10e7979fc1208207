/*
 * Holds the GraphQL object type descriptor for "podcast_feeds" as a single shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class PodcastFeeds {
  companion object {
    val key: ObjectType = ObjectType.Builder("podcast_feeds").build()
  }
}
