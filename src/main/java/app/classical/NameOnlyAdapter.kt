/*
 * Converts Radio_broadcast_item_fields.Core_broadcaster to and from a JSON object whose only key
 * is a nullable name. fromJson loops over selectName until it returns anything but 0, so an absent
 * name stays null. toJson always writes name, as JSON null when it is missing.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Same shape as CoreBroadcasterAdapter3, but it builds Radio_broadcast_item_fields.Core_broadcaster. The two
 * types are not interchangeable.
 */
object NameOnlyAdapter : Adapter<Radio_broadcast_item_fields.Core_broadcaster> {
  private val RESPONSE_NAMES = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Radio_broadcast_item_fields.Core_broadcaster {
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A repeated name key overwrites the earlier value, so the last one wins.
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Radio_broadcast_item_fields.Core_broadcaster(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Radio_broadcast_item_fields.Core_broadcaster) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
