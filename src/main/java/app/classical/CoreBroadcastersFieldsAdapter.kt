package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

internal object CoreBroadcastersFieldsAdapter : b_2<Core_broadcasters_fields> {
  override fun a(reader: JsonReader, customScalarAdapters: w_2):
      Core_broadcasters_fields {
    var __id: String? = null
    var __name: String? = null
    var __alias: String? = null

    while (true) {
      // Results 0 to 2 are positions in RESPONSE_NAMES, so id, name and alias must keep that
      // order; any other result ends the loop.
      when (reader.W0(RESPONSE_NAMES)) {
        0 -> __id = d_2.i.a(reader, customScalarAdapters)
        1 -> __name = d_2.i.a(reader, customScalarAdapters)
        2 -> __alias = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Keys never seen stay null instead of failing the read.
    return Core_broadcasters_fields(
      id = __id,
      name = __name,
      alias = __alias
    )
  }

  override fun b(
    writer: f_2,
    customScalarAdapters: w_2,
    `value`: Core_broadcasters_fields,
  ) {
    writer.j1("id")
    d_2.i.b(writer, customScalarAdapters, value.id)

    writer.j1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)

    writer.j1("alias")
    d_2.i.b(writer, customScalarAdapters, value.alias)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "name", "alias")
}
