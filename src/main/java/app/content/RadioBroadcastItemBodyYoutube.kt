/*
 * Holds the GraphQL object type descriptor for "radio_broadcast_item_body_youtube" as a shared
 * constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyYoutube {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_broadcast_item_body_youtube").build()
  }
}
