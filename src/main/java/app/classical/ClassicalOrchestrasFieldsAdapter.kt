package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object ClassicalOrchestrasFieldsAdapter : b_2<ClassicalOrchestrasFields> {
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun a(reader: JsonReader, customScalarAdapters: w_2): ClassicalOrchestrasFields {
    var id: String? = null
    var name: String? = null

    while (true) {
      // Branch numbers mirror positions in RESPONSE_NAMES, so adding or reordering names there
      // needs matching changes here and in the writer below.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = d_2.i.a(reader, customScalarAdapters)
        1 -> name = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ClassicalOrchestrasFields(
        id = id,
        name = name
    )
  }

  override fun b(
      writer: f_2,
      customScalarAdapters: w_2,
      value: ClassicalOrchestrasFields,
  ) {
    writer.j1("id")
    d_2.i.b(writer, customScalarAdapters, value.id)

    writer.j1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
  }
}
