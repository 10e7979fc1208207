/*
 * Maps RadioBroadcastFields.Player2 to and from JSON through its one nullable "mid" field.
 */
package app.classical

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

object PlayerAdapter : Adapter<RadioBroadcastFields.Player2> {
  private val RESPONSE_NAMES: List<String> = listOf("mid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastFields.Player2 {
    var mid: kotlin.String? = null
    // Reads until selectName stops returning 0, the only index RESPONSE_NAMES has; without that
    // key, mid remains null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastFields.Player2(
      mid = mid,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RadioBroadcastFields.Player2,
  ) {
    // The "mid" key is always written, and a null mid is passed on to NullableStringAdapter.
    writer.name("mid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
  }
}
