/*
 * Builds a RadioBroadcastItem by first scanning the object for __typename, then rewinding and
 * parsing the whole object again with RadioProgrammeAdapter. Writing reverses this, putting
 * __typename and the item fields into one flat object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RadioTypeAdapter : Adapter<RadioBroadcastFields.RadioBroadcastItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastFields.RadioBroadcastItem {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Callers wrap this adapter in obj(true) so the element is buffered and this rewind can
    // restart it for the second pass.
    reader.rewind()
    val radioBroadcastItemFields = RadioProgrammeAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw a NullPointerException.
    return RadioBroadcastFields.RadioBroadcastItem(
      typename = typename!!,
      radioBroadcastItemFields = radioBroadcastItemFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastFields.RadioBroadcastItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The item fields go into the same object as __typename, with no key of their own.
    RadioProgrammeAdapter.toJson(writer, customScalarAdapters, value.radioBroadcastItemFields)
  }
}
