/*
 * Converts ClassicalOrchestrasFields to and from the id and name keys of a JSON object, both as
 * nullable strings. fromJson matches each key against RESPONSE_NAMES and stops at the first result
 * that names neither. toJson writes both keys every time, nulls included.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalOrchestrasFieldsAdapter : Adapter<ClassicalOrchestrasFields> {
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalOrchestrasFields {
    var id: String? = null
    var name: String? = null

    while (true) {
      // Index 0 is id and 1 is name, so reordering RESPONSE_NAMES requires reordering these
      // branches.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ClassicalOrchestrasFields(
        id = id,
        name = name
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ClassicalOrchestrasFields,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
