package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class Images {
  companion object {
    val tag: ObjectType = ObjectType.Builder("images").build()
  }
}
