/*
 * Converts RadioBroadcastFields.CoreBroadcaster to and from JSON, reading and writing a single
 * nullable "name" field; other fields are not mapped.
 */
package app.classical

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

object CoreBroadcasterAdapter2 : Adapter<RadioBroadcastFields.CoreBroadcaster> {
  private val RESPONSE_NAMES: List<String> = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastFields.CoreBroadcaster {
    var name: kotlin.String? = null
    // Assumes the object is already open; any selectName result but 0 ends the loop, leaving name
    // null if the key never appeared.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastFields.CoreBroadcaster(
      name = name,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RadioBroadcastFields.CoreBroadcaster,
  ) {
    // Writes the key even when name is null.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
