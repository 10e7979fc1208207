package app.graphql.adapter

import app.graphql.ClassicalConcertsFilterQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object PagedProgrammesAdapter : b_2<ClassicalConcertsFilterQuery.RadioProgrammes2> {
  private val RESPONSE_NAMES = listOf("last_page", "current_page", "data")

  /**
   * Branches 0, 1 and 2 match last_page, current_page and data in RESPONSE_NAMES order. Both page
   * numbers are required: if either key is absent, the !! below throws NullPointerException, while
   * data may stay null.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): ClassicalConcertsFilterQuery.RadioProgrammes2 {
    var lastPage: kotlin.Int? = null
    var currentPage: kotlin.Int? = null
    var data: List<ClassicalConcertsFilterQuery.DataItem>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> lastPage = d_2.b.a(reader, customScalarAdapters)
        1 -> currentPage = d_2.b.a(reader, customScalarAdapters)
        2 -> data = d_2.b(d_2.a(d_2.b(d_2.d(SlugNameAdapter2)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClassicalConcertsFilterQuery.RadioProgrammes2(
      lastPage = lastPage!!,
      currentPage = currentPage!!,
      data = data
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: ClassicalConcertsFilterQuery.RadioProgrammes2) {
    writer.j1("last_page")
    d_2.b.b(writer, customScalarAdapters, value.lastPage)
    writer.j1("current_page")
    d_2.b.b(writer, customScalarAdapters, value.currentPage)
    writer.j1("data")
    // This is the same nested chain used to read data, so keep both in step.
    d_2.b(d_2.a(d_2.b(d_2.d(SlugNameAdapter2)))).b(writer, customScalarAdapters, value.data)
  }
}
