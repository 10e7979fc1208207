/*
 * Reads and writes the core search result of SearchQuery: a total count, the current and last page
 * numbers, a list of totals read by NameValueAdapter2 and a list of items read by
 * ContentItemAdapter2. fromJson fills local variables as the keys arrive, in whatever order the
 * response uses, and builds CoreSearch after the loop ends. toJson writes the five keys in the
 * order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object PagedTotalsAdapter : Adapter<SearchQuery.CoreSearch> {
  /**
   * Each when branch in fromJson matches a position in this list, so inserting a name means
   * renumbering the branches after it.
   */
  private val RESPONSE_NAMES = listOf("total", "current_page", "last_page", "totals", "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.CoreSearch {
    var total: kotlin.Int? = null
    var currentPage: kotlin.Int? = null
    var lastPage: kotlin.Int? = null
    var totals: List<SearchQuery.Total>? = null
    var data: List<SearchQuery.Item>? = null
    while (true) {
      // The loop stops at the first selectName result outside 0 to 4.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastPage = IntAdapter.fromJson(reader, customScalarAdapters)
        // Both lists may be null, but the elements inside them are read as non-null objects.
        3 -> totals = NameValueAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        4 -> data = ContentItemAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // total, currentPage and lastPage use !!, so a response that carries only totals and data, for
    // example, throws NullPointerException here, while totals and data may stay null.
    return SearchQuery.CoreSearch(
      total = total!!,
      currentPage = currentPage!!,
      lastPage = lastPage!!,
      totals = totals,
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.CoreSearch) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("current_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("last_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.lastPage)
    writer.name("totals")
    NameValueAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.totals)
    writer.name("data")
    ContentItemAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
