package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioProgrammesList {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_programmesPagination").build()
  }
}
