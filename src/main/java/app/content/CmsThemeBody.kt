package app.content

import com.apollographql.apollo3.api.UnionType

abstract class CmsThemeBody {
  companion object {
    val key: UnionType = UnionType("cms_theme_npoluister_body_union")
  }
}
