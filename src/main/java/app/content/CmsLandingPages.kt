package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsLandingPages {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_landing_pages").build()
  }
}
