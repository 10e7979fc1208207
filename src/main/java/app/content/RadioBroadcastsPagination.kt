/*
 * Holds the object type "radio_broadcastsPagination"; its name mixes snake case with a camel-case
 * suffix.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastsPagination {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_broadcastsPagination").build()
  }
}
