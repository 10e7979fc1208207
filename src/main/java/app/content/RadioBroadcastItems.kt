/*
 * Holds the GraphQL object type descriptor for "radio_broadcast_items" as a shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItems {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_broadcast_items").build()
  }
}
