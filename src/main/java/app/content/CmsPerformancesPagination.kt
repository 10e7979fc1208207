package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsPerformancesPagination {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_performancesPagination").build()
  }
}
