package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class ClassicalInstruments {
  companion object {
    val tag: ObjectType = ObjectType.Builder("classical_instruments").build()
  }
}
