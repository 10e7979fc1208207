package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

internal object IdNameAdapter3 : b_2<ClassicalInstrumentsFields> {
  override fun a(reader: JsonReader, customScalarAdapters: w_2):
      ClassicalInstrumentsFields {
    var __id: String? = null
    var __name: String? = null

    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, so reordering that list without these
      // branches would store values in the wrong field.
      when (reader.W0(RESPONSE_NAMES)) {
        0 -> __id = d_2.i.a(reader, customScalarAdapters)
        1 -> __name = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ClassicalInstrumentsFields(
      id = __id,
      name = __name
    )
  }

  override fun b(
    writer: f_2,
    customScalarAdapters: w_2,
    `value`: ClassicalInstrumentsFields,
  ) {
    // Keys are written in the same order they are read.
    writer.j1("id")
    d_2.i.b(writer, customScalarAdapters, value.id)

    writer.j1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "name")
}
