/*
 * Reads and writes the top-level Data of GetBroadcastsByChannelAndDateQuery, which holds only the
 * radio_broadcasts object. The contents of that object are handed to DataResponseAdapter2, and a
 * null object is accepted. The result has no required field, so a missing key never causes a
 * failure here.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastsByChannelAndDateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object RadioBroadcastsFieldAdapter : Adapter<GetBroadcastsByChannelAndDateQuery.Data> {
  private val RESPONSE_NAMES = listOf("radio_broadcasts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastsByChannelAndDateQuery.Data {
    var radioBroadcasts: GetBroadcastsByChannelAndDateQuery.RadioBroadcasts? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() begins and ends the nested object around DataResponseAdapter2, and nullable()
        // turns a JSON null into a null field.
        0 -> radioBroadcasts = DataResponseAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetBroadcastsByChannelAndDateQuery.Data(
      radioBroadcasts = radioBroadcasts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastsByChannelAndDateQuery.Data) {
    writer.name("radio_broadcasts")
    // A null radioBroadcasts is written as JSON null under the key, so the key is still present in
    // the output.
    DataResponseAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
  }
}
