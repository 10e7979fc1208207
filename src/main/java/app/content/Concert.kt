package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class Concert {
  companion object {
    val key: ObjectType = ObjectType.Builder("classical_concerts").build()
  }
}
