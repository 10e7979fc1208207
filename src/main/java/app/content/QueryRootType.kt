package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class QueryRootType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
