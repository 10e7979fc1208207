/*
 * Reads a broadcast object in two passes. The first pass picks out __typename; the reader then
 * rewinds and hands the whole object to RadioProgrammeAdapter2, whose result is stored beside the
 * typename. The rewind needs a reader that can replay the current object, such as the buffered one
 * obj(true) gives. toJson writes __typename and then lets RadioProgrammeAdapter2 add its own keys
 * to the same open object.
 */
package app.graphql.adapter

import app.classical.RadioProgrammeAdapter2
import app.graphql.GetBroadcastByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelFragmentAdapter: Adapter<GetBroadcastByIdQuery.GetBroadcastByIdQueryBroadcastData> {
  private val RESPONSE_NAMES = listOf(
  "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastByIdQuery.GetBroadcastByIdQueryBroadcastData {
    var typename: String? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
          }
      }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val radioBroadcastFields = RadioProgrammeAdapter2.fromJson(reader, customScalarAdapters)

    // __typename is required: StringAdapter rejects a JSON null, and a missing key makes the !!
    // throw.
    return GetBroadcastByIdQuery.GetBroadcastByIdQueryBroadcastData(
    typename = typename!!,
    radioBroadcastFields = radioBroadcastFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastByIdQuery.GetBroadcastByIdQueryBroadcastData) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RadioProgrammeAdapter2.toJson(writer, customScalarAdapters, value.radioBroadcastFields)
  }
}
