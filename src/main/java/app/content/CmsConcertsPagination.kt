package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsConcertsPagination {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_concertsPagination").build()
  }
}
