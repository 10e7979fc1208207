package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsPlaylists {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_playlists").build()
  }
}
