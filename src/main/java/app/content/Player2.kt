/*
 * Holds the object type descriptor named "player"; the type name carries no numeric suffix.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class Player2 {
  companion object {
    val key: ObjectType = ObjectType.Builder("player").build()
  }
}
