/*
 * Holds the GraphQL object type descriptor for "radio_classical_track" as a shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioClassicalTrack {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_classical_track").build()
  }
}
