/*
 * Converts a ClassicalConcert2.ClassicalPerformanceInstrument to and from JSON using the same
 * two-step read as RadioAssetAdapter: "__typename" first, then a rewind and
 * ClassicalPerformanceAdapter4 for the remaining fields, a delegate it shares with
 * RadioAssetAdapter.
 */
package app.classical

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object RadioItemAdapter : Adapter<ClassicalConcert2.ClassicalPerformanceInstrument> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalConcert2.ClassicalPerformanceInstrument {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)!!
        else -> break
      }
    }
    // the fragment fields are read from the same JSON object
    reader.rewind()
    val performerInstrumentFields =
        ClassicalPerformanceAdapter4.fromJson(reader, customScalarAdapters)
    // typename!! fails with a NullPointerException if no "__typename" was read.
    return ClassicalConcert2.ClassicalPerformanceInstrument(
      typename = typename!!,
      performerInstrumentFields = performerInstrumentFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalConcert2.ClassicalPerformanceInstrument,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields are written without a wrapping key, after "__typename" in the same object.
    ClassicalPerformanceAdapter4.toJson(writer, customScalarAdapters,
        value.performerInstrumentFields)
  }
}
