package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class ClassicalOccasions {
  companion object {
    val tag: ObjectType = ObjectType.Builder("classical_occasions").build()
  }
}
