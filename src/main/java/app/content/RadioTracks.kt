package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioTracks {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_tracks").build()
  }
}
