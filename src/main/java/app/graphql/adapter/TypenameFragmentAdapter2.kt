package app.graphql.adapter

import app.classical.RadioProgrammeAdapter2
import app.graphql.GetBroadcastsByChannelAndDateQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object TypenameFragmentAdapter2 : b_2<GetBroadcastsByChannelAndDateQuery.DataItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * __typename is read first, then RadioProgrammeAdapter2 reads the whole object after the rewind.
   * Without __typename, typename!! throws NullPointerException.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetBroadcastsByChannelAndDateQuery.DataItem {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val broadcastFields = RadioProgrammeAdapter2.fromJson(reader, customScalarAdapters)
    return GetBroadcastsByChannelAndDateQuery.DataItem(
      typename = typename!!,
      broadcastFields = broadcastFields
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetBroadcastsByChannelAndDateQuery.DataItem) {
    writer.j1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // Broadcast fields are written into the same object straight after __typename, without a key
    // of their own.
    RadioProgrammeAdapter2.write(writer, customScalarAdapters, value.broadcastFields)
  }
}
