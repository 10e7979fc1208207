package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsThemes {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_themes_npoluisterPagination").build()
  }
}
