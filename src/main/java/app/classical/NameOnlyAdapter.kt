package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Same shape as CoreBroadcasterAdapter3, but it builds RadioBroadcastItem.CoreBroadcaster. The two
 * types are not interchangeable.
 */
object NameOnlyAdapter : Adapter<RadioBroadcastItem.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastItem.CoreBroadcaster {
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RadioBroadcastItem.CoreBroadcaster(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastItem.CoreBroadcaster) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
