/*
 * Holds the GraphQL object type descriptor for "cms_assets" as a single shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAssets {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_assets").build()
  }
}
