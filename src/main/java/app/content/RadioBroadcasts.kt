/*
 * Holds the GraphQL object type descriptor for "radio_broadcasts" as a single shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcasts {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_broadcasts").build()
  }
}
