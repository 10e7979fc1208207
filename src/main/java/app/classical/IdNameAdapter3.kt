/*
 * Converts a JSON object with nullable id and name strings to and from ClassicalInstrumentsFields.
 * fromJson reads matched names into locals until selectName gives an index other than 0 or 1, then
 * builds the value. Any field that was never matched remains null.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

internal object IdNameAdapter3 : Adapter<ClassicalInstrumentsFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalInstrumentsFields {
    var __id: String? = null
    var __name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ClassicalInstrumentsFields(
      id = __id,
      name = __name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalInstrumentsFields,
  ) {
    // Both fields are written even when null, in the same id then name order that RESPONSE_NAMES
    // uses for reading.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "name")
}
