package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class ClassicalEras {
  companion object {
    val tag: ObjectType = ObjectType.Builder("classical_eras").build()
  }
}
