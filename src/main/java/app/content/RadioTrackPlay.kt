package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioTrackPlay {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_track_plays").build()
  }
}
