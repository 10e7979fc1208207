/*
 * Reads one broadcast item of GetBroadcastsByChannelAndDateQuery in two passes over the same
 * object: first __typename alone, then, after a rewind, every broadcast field through
 * RadioProgrammeAdapter2. toJson writes __typename and then the fragment's fields into the same
 * object.
 */
package app.graphql.adapter

import app.classical.RadioProgrammeAdapter2
import app.graphql.GetBroadcastsByChannelAndDateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object TypenameFragmentAdapter2 : Adapter<GetBroadcastsByChannelAndDateQuery.DataItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastsByChannelAndDateQuery.DataItem {
    var typename: kotlin.String? = null
    while (true) {
      // Only __typename is picked out here, and the other fields are left for
      // RadioProgrammeAdapter2 on the second pass.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    // The rewind before this call needs a reader that can return to the start of the object, such
    // as the buffered one that obj(true) creates, and the caller has to supply it.
    val broadcastFields = RadioProgrammeAdapter2.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object had no __typename.
    return GetBroadcastsByChannelAndDateQuery.DataItem(
      typename = typename!!,
      broadcastFields = broadcastFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastsByChannelAndDateQuery.DataItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RadioProgrammeAdapter2.toJson(writer, customScalarAdapters, value.broadcastFields)
  }
}
