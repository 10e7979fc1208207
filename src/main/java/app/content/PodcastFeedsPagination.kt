/*
 * Holds the object type "podcast_feedsPagination"; its name mixes snake case with a camel-case
 * suffix.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class PodcastFeedsPagination {
  companion object {
    val key: ObjectType = ObjectType.Builder("podcast_feedsPagination").build()
  }
}
