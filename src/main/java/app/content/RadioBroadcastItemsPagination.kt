/*
 * Holds the object type "radio_broadcast_itemsPagination"; its name mixes snake case with a
 * camel-case suffix.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemsPagination {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_broadcast_itemsPagination").build()
  }
}
