/*
 * Holds the object type descriptor named "radio_programmes"; the type name carries no numeric
 * suffix.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioProgrammes2 {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_programmes").build()
  }
}
