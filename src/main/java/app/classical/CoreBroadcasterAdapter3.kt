package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object CoreBroadcasterAdapter3 : b_2<EpisodeFields.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("name")

  override fun a(reader: JsonReader, customScalarAdapters: w_2): EpisodeFields.CoreBroadcaster {
    var name: String? = null

    while (true) {
      // "name" is the only recognised key. Any other selectName result stops the loop, so a
      // missing name yields null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return EpisodeFields.CoreBroadcaster(
        name = name
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: EpisodeFields.CoreBroadcaster) {
    writer.j1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
  }
}
