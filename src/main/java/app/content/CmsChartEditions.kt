/*
 * Holds the GraphQL object type descriptor for "cms_chart_editions" as a shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsChartEditions {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_chart_editions").build()
  }
}
