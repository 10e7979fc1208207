/*
 * Decodes one classical_conductors element of ClassicalConcert2 in two passes. __typename is read
 * first; then the reader is rewound and ClassicalPerformanceAdapter4, the same adapter
 * ComposerRefAdapter uses, decodes the full object into conductorFields.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConductorRefAdapter : Adapter<ClassicalConcert2.ClassicalConductor> {
  private val RESPONSE_KEYS = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcert2.ClassicalConductor {
    var _typename: String? = null
    // Rewinding afterwards works only because ClassicalRecordingAdapter reads these elements
    // through obj(true), which buffers each object.
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val conductorFields = ClassicalPerformanceAdapter4.fromJson(reader, customScalarAdapters)
    // _typename!! throws NullPointerException when the object lacked __typename.
    return ClassicalConcert2.ClassicalConductor(
      typename = _typename!!,
      conductorFields = conductorFields
    )
  }

  /**
   * __typename is written first and the fragment's keys follow in the same open object; swapping
   * these calls changes the output key order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcert2.ClassicalConductor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ClassicalPerformanceAdapter4.toJson(writer, customScalarAdapters, value.conductorFields)
  }
}
