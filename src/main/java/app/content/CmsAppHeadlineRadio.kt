package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAppHeadlineRadio {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_app_headline_radio").build()
  }
}
