/*
 * Maps a JSON object holding a single data array to NowPlayingQuery.DataListQueryData, passing
 * each chart entry through ChartEntryAdapter. fromJson loops until selectName reports that no
 * listed key remains, and keeps only data. toJson always writes the data key, as JSON null when
 * the list is null.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataListQueryAdapter: Adapter<NowPlayingQuery.DataListQueryData> {
  private val RESPONSE_NAMES = listOf(
  "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.DataListQueryData {
    var data: List<NowPlayingQuery.ChartEntry?>? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              // Reading from the inside out: each element is an object, any element may be null,
              // the elements form an array, and the whole array may be null or missing.
              0 -> data = ChartEntryAdapter.obj()
              .nullable()
              .list()
              .nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
          }
      }

    return NowPlayingQuery.DataListQueryData(
    data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.DataListQueryData) {
    writer.name("data")
    ChartEntryAdapter.obj()
    .nullable()
    .list()
    .nullable()
    .toJson(writer, customScalarAdapters, value.data)
  }
}
