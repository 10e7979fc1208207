package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class PodcastSpotlights {
  companion object {
    val key: ObjectType = ObjectType.Builder("podcast_spotlights").build()
  }
}
