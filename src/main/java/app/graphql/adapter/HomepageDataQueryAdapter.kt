/*
 * Reads and writes PerformanceResponse.HomepageDataQuery, whose only field holds performance items
 * parsed by HomepageItemAdapter. Each item is buffered through obj(true) so that adapter can
 * rewind within the item.
 */
package app.graphql.adapter

import app.graphql.PerformanceResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter to parse the top-level `data` array containing homepage items.
 */
object HomepageDataQueryAdapter: Adapter<PerformanceResponse.HomepageDataQuery> {
  private val RESPONSE_NAMES = listOf(
  "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformanceResponse.HomepageDataQuery {
    // Null if data is absent or JSON null.
    var data: List<PerformanceResponse.PerformanceItem>? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              // Unlike the other lists here, the elements are not wrapped in nullable(), so a JSON
              // null inside the array makes reading fail. Only the array as a whole may be null or
              // absent.
              0 -> data = HomepageItemAdapter.obj(true)
                      .list()
                      .nullable()
                      .fromJson(reader, customScalarAdapters)
          else -> break@loop
          }
      }

    return PerformanceResponse.HomepageDataQuery(
    data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformanceResponse.HomepageDataQuery) {
    writer.name("data")
    // data is written even when the list is null, as JSON null.
    HomepageItemAdapter.obj(true)
      .list()
      .nullable()
      .toJson(writer, customScalarAdapters, value.data)
  }
}
