/*
 * Builds a GraphQL object type descriptor named "cms_app_headline_app_de_studio", held in a
 * companion constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAppHeadlineAppDeStudio {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_app_headline_app_de_studio").build()
  }
}
