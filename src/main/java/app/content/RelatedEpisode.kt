package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RelatedEpisode {
  companion object {
    val key: ObjectType = ObjectType.Builder("podcast_episodes_related").build()
  }
}
