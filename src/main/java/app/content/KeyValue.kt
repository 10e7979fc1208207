/*
 * Holds the GraphQL object type descriptor for "key_value" as a single shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class KeyValue {
  companion object {
    val key: ObjectType = ObjectType.Builder("key_value").build()
  }
}
