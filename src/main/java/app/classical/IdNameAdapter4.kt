/*
 * Converts Classical_occasions_fields to and from a JSON object with nullable id and name keys.
 * fromJson stops at the first selectName result that is neither index, which leaves absent fields
 * null and keeps the last value of a repeated key. toJson writes both keys every time, nulls
 * included.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes the same two fields as ClassicalOrchestrasFieldsAdapter, but for
 * Classical_occasions_fields.
 */
object IdNameAdapter4 : Adapter<Classical_occasions_fields> {
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Classical_occasions_fields {
    var id: String? = null
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Named arguments are used here, so the result does not depend on the order in which id and
    // name arrived.
    return Classical_occasions_fields(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Classical_occasions_fields) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
