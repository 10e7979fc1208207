/*
 * Decodes one classical_performance_performer_instrument element in two passes. The first pass
 * reads only __typename; then, after rewind(), ClassicalPerformanceAdapter4 reads the whole object
 * into classicalPerformancePerformerInstrumentFields. The rewind relies on ClassicalTrackAdapter
 * reading these elements through obj(true), which buffers each one.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComposerRefAdapter : Adapter<ClassicalPerformancesFields.ClassicalPerformancePerformerInstrument> {
  private val RESPONSE_KEYS = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformancesFields.ClassicalPerformancePerformerInstrument {
    var _typename: String? = null
    // Keys other than __typename are passed over here. The loop ends when selectName returns
    // anything but 0, leaving the reader at the object's end, which is the point rewind() goes
    // back from.
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val classicalPerformancePerformerInstrumentFields = ClassicalPerformanceAdapter4.fromJson(reader, customScalarAdapters)
    // _typename!! throws NullPointerException if the object had no __typename key.
    return ClassicalPerformancesFields.ClassicalPerformancePerformerInstrument(
      __typename = _typename!!,
      classicalPerformancePerformerInstrumentFields = classicalPerformancePerformerInstrumentFields
    )
  }

  /**
   * No braces are written here, so the __typename pair and the fragment's pairs land in one object
   * opened by the caller, __typename first.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformancesFields.ClassicalPerformancePerformerInstrument) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ClassicalPerformanceAdapter4.toJson(writer, customScalarAdapters, value.classicalPerformancePerformerInstrumentFields)
  }
}
