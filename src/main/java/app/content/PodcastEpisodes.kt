/*
 * Holds the GraphQL object type descriptor for "podcast_episodes" as a shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class PodcastEpisodes {
  companion object {
    val key: ObjectType = ObjectType.Builder("podcast_episodes").build()
  }
}
