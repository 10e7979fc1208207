/*
 * Holds the GraphQL object type descriptor for "radio_presenters" as a single shared constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioPresenters {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_presenters").build()
  }
}
