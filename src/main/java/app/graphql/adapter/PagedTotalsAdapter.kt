package app.graphql.adapter

import app.graphql.SearchQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object PagedTotalsAdapter : b_2<SearchQuery.CoreSearch> {
  private val RESPONSE_NAMES = listOf("total", "current_page", "last_page", "totals", "data")

  /**
   * Branch numbers 0 to 4 follow RESPONSE_NAMES order, so that list and the branches must be
   * reordered together. total, current_page and last_page are required, and a missing one makes
   * its !! throw NullPointerException.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): SearchQuery.CoreSearch {
    var total: kotlin.Int? = null
    var currentPage: kotlin.Int? = null
    var lastPage: kotlin.Int? = null
    var totals: List<SearchQuery.Total>? = null
    var data: List<SearchQuery.DataItem>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = d_2.b.a(reader, customScalarAdapters)
        1 -> currentPage = d_2.b.a(reader, customScalarAdapters)
        2 -> lastPage = d_2.b.a(reader, customScalarAdapters)
        3 -> totals = d_2.b(d_2.a(d_2.b(d_2.d(NameValueAdapter2)))).a(reader, customScalarAdapters)
        4 -> data = d_2.b(d_2.a(d_2.b(d_2.d(ContentItemAdapter2)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return SearchQuery.CoreSearch(
      total = total!!,
      currentPage = currentPage!!,
      lastPage = lastPage!!,
      totals = totals,
      data = data
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: SearchQuery.CoreSearch) {
    // Keys go out in the same order as RESPONSE_NAMES, each with the adapter used to read it.
    writer.j1("total")
    d_2.b.b(writer, customScalarAdapters, value.total)
    writer.j1("current_page")
    d_2.b.b(writer, customScalarAdapters, value.currentPage)
    writer.j1("last_page")
    d_2.b.b(writer, customScalarAdapters, value.lastPage)
    writer.j1("totals")
    d_2.b(d_2.a(d_2.b(d_2.d(NameValueAdapter2)))).b(writer, customScalarAdapters, value.totals)
    writer.j1("data")
    d_2.b(d_2.a(d_2.b(d_2.d(ContentItemAdapter2)))).b(writer, customScalarAdapters, value.data)
  }
}
