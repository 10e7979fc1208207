package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class PerformanceSources {
  companion object {
    val key: ObjectType = ObjectType.Builder("performance_sources").build()
  }
}
