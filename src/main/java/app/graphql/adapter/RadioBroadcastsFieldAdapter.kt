package app.graphql.adapter

import app.graphql.GetBroadcastsByChannelAndDateQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object RadioBroadcastsFieldAdapter : b_2<GetBroadcastsByChannelAndDateQuery.Data> {
  private val RESPONSE_NAMES = listOf("radio_broadcasts")

  /**
   * Branch 0 is radio_broadcasts. When that key is missing, Data holds a null radioBroadcasts.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetBroadcastsByChannelAndDateQuery.Data {
    var radioBroadcasts: GetBroadcastsByChannelAndDateQuery.RadioBroadcasts? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> radioBroadcasts = d_2.b(d_2.d(DataResponseAdapter2)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetBroadcastsByChannelAndDateQuery.Data(
      radioBroadcasts = radioBroadcasts
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetBroadcastsByChannelAndDateQuery.Data) {
    // Uses the same key and DataResponseAdapter2 chain as the read path, so keep them matched.
    writer.j1("radio_broadcasts")
    d_2.b(d_2.d(DataResponseAdapter2)).b(writer, customScalarAdapters, value.radioBroadcasts)
  }
}
