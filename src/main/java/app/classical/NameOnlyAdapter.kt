package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Same shape as CoreBroadcasterAdapter3, but it builds RadioBroadcastItem.CoreBroadcaster. The two
 * types are not interchangeable.
 */
object NameOnlyAdapter : b_2<RadioBroadcastItem.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("name")

  override fun a(reader: JsonReader, customScalarAdapters: w_2): RadioBroadcastItem.CoreBroadcaster {
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RadioBroadcastItem.CoreBroadcaster(
        name = name
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: RadioBroadcastItem.CoreBroadcaster) {
    writer.j1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
  }
}
