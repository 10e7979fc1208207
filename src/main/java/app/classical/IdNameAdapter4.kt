package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Reads and writes the same two fields as ClassicalOrchestrasFieldsAdapter, but for
 * ClassicalOccasionsFields.
 */
object IdNameAdapter4 : b_2<ClassicalOccasionsFields> {
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun a(reader: JsonReader, customScalarAdapters: w_2): ClassicalOccasionsFields {
    var id: String? = null
    var name: String? = null

    while (true) {
      // Indices follow RESPONSE_NAMES, so reordering that list means renumbering these branches.
      // Any other result ends the loop, and unread fields stay null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = d_2.i.a(reader, customScalarAdapters)
        1 -> name = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ClassicalOccasionsFields(
        id = id,
        name = name
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: ClassicalOccasionsFields) {
    writer.j1("id")
    d_2.i.b(writer, customScalarAdapters, value.id)

    writer.j1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
  }
}
