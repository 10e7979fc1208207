/*
 * Converts one audio asset object, with a duration and url, from and until strings, between JSON
 * and the nested Asset1 value of the radio broadcast fragment. fromJson gathers each field into a
 * local as its name is matched and builds Asset1 once the loop ends. toJson writes the four fields
 * back in the same order.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.classical.Radio_broadcast_item_fields.Asset1

internal object Asset1Adapter : Adapter<Asset1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Asset1 {
    var __duration: Int? = null
    var __url: String? = null
    var __from: String? = null
    var __until: String? = null

    // selectName gives the field's position in RESPONSE_NAMES, and any other result breaks the
    // loop. A field missing from the object therefore stays null: an object holding only url
    // yields duration, from and until as null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // duration uses the NullableIntAdapter adapter, unlike the string fields read with NullableStringAdapter.
        0 -> __duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> __url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> __until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Asset1(
      duration = __duration,
      url = __url,
      from = __from,
      until = __until
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Asset1,
  ) {
    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)

    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name("from")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)

    writer.name("until")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
  }

  private val RESPONSE_NAMES: List<String> = listOf("duration", "url", "from", "until")
}
