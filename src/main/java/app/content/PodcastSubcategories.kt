package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class PodcastSubcategories {
  companion object {
    val key: ObjectType = ObjectType.Builder("podcast_subcategories").build()
  }
}
