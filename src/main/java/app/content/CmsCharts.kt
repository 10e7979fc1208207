/*
 * Holds the GraphQL object type descriptor for "cms_charts" as a single shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsCharts {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_charts").build()
  }
}
