/*
 * Holds the GraphQL object type descriptor for "podcast_categories" as a shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class PodcastCategories {
  companion object {
    val key: ObjectType = ObjectType.Builder("podcast_categories").build()
  }
}
