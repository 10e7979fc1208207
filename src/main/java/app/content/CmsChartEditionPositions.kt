/*
 * Holds the GraphQL object type descriptor for "cms_chart_edition_positions" as a shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsChartEditionPositions {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_chart_edition_positions").build()
  }
}
