package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioTrackPlays {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_track_playsPagination").build()
  }
}
