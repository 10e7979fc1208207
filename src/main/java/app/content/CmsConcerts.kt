/*
 * Holds the GraphQL object type descriptor for "cms_concerts" as a single shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsConcerts {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_concerts").build()
  }
}
