/*
 * Converts a broadcaster object with nullable id, name and alias strings between JSON and
 * Core_broadcasters_fields. fromJson fills one local per matched name and builds the data class
 * after the loop. toJson writes the three fields in the order RESPONSE_NAMES lists them.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

internal object CoreBroadcastersFieldsAdapter : Adapter<Core_broadcasters_fields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Core_broadcasters_fields {
    var __id: String? = null
    var __name: String? = null
    var __alias: String? = null

    // Each index that selectName matches stores one field, and any other result ends the loop.
    // Fields never matched stay null, so an object holding only name gives id and alias as null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __alias = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Core_broadcasters_fields(
      id = __id,
      name = __name,
      alias = __alias
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Core_broadcasters_fields,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("alias")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.alias)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "name", "alias")
}
