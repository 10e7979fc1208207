package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import app.classical.Radio_broadcast_item_fields.Asset1
import y2.b_2
import y2.d_2
import y2.w_2

internal object Asset1Adapter : b_2<Asset1> {
  override fun a(reader: JsonReader, customScalarAdapters: w_2): Asset1 {
    var __duration: Int? = null
    var __url: String? = null
    var __from: String? = null
    var __until: String? = null

    while (true) {
      // Results follow RESPONSE_NAMES order: duration 0, url 1, from 2, until 3. Any other result
      // ends the loop.
      when (reader.W0(RESPONSE_NAMES)) {
        // duration uses the d_2.k adapter, unlike the string fields read with d_2.i.
        0 -> __duration = d_2.k.a(reader, customScalarAdapters)
        1 -> __url = d_2.i.a(reader, customScalarAdapters)
        2 -> __from = d_2.i.a(reader, customScalarAdapters)
        3 -> __until = d_2.i.a(reader, customScalarAdapters)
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

  override fun b(
    writer: f_2,
    customScalarAdapters: w_2,
    `value`: Asset1,
  ) {
    // Each key precedes its value, in reading order.
    writer.j1("duration")
    d_2.k.b(writer, customScalarAdapters, value.duration)

    writer.j1("url")
    d_2.i.b(writer, customScalarAdapters, value.url)

    writer.j1("from")
    d_2.i.b(writer, customScalarAdapters, value.from)

    writer.j1("until")
    d_2.i.b(writer, customScalarAdapters, value.until)
  }

  private val RESPONSE_NAMES: List<String> = listOf("duration", "url", "from", "until")
}
