package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsPlaylistsPagination {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_playlistsPagination").build()
  }
}
