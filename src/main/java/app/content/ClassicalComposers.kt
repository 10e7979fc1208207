package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class ClassicalComposers {
  companion object {
    val tag: ObjectType = ObjectType.Builder("classical_composers").build()
  }
}
