/*
 * Decodes and encodes a ProgramFields.RadioPresenter2, an object whose only field is a nullable
 * name string.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameRefAdapter : Adapter<ProgramFields.RadioPresenter2> {
  private val RESPONSE_KEYS = listOf(
      "name"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramFields.RadioPresenter2 {
    var _name: String? = null
    // Only the name key is kept. A missing name and "name": null both give a null name, and a
    // repeated name keeps its last value.
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    return ProgramFields.RadioPresenter2(
      name = _name
    )
  }

  /**
   * The name key is always written, as JSON null when name is null, into an object the caller has
   * already opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramFields.RadioPresenter2) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
