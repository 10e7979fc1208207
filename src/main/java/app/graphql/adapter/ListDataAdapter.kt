/*
 * Reads and writes NowPlayingQuery.ListData, a wrapper around a data array of radio programmes
 * that RadioProgrammeAdapter handles one object at a time.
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

object ListDataAdapter : Adapter<NowPlayingQuery.ListData> {
  private val RESPONSE_NAMES = listOf("data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.ListData {
    var _data: List<NowPlayingQuery.RadioProgramme?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both the array and every element may be null, so a data array of two entries where the
        // second is null yields a two-item list ending in null.
        0 -> _data = RadioProgrammeAdapter.obj().nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return NowPlayingQuery.ListData(
      data = _data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.ListData) {
    writer.name("data")
    RadioProgrammeAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.data)
  }
}
