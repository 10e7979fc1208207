/*
 * Decodes one classical_occasions element of ClassicalConcert2 in two passes. __typename is read
 * first; then, after rewinding, IdNameAdapter4 reads the whole object into occasionFields.
 * ClassicalRecordingAdapter reads these elements through obj(true), which buffers each object so
 * the rewind can return to its start.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PerformerRefAdapter : Adapter<ClassicalConcert2.ClassicalOccasion2> {
  private val RESPONSE_KEYS = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcert2.ClassicalOccasion2 {
    var _typename: String? = null
    // Keys other than __typename are ignored on this pass; IdNameAdapter4 sees them after the
    // rewind.
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val occasionFields = IdNameAdapter4.fromJson(reader, customScalarAdapters)
    // _typename!! throws NullPointerException if the key was absent.
    return ClassicalConcert2.ClassicalOccasion2(
      typename = _typename!!,
      occasionFields = occasionFields
    )
  }

  /**
   * __typename goes out first, then IdNameAdapter4 writes its keys into the same open object; no
   * braces are written here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcert2.ClassicalOccasion2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    IdNameAdapter4.toJson(writer, customScalarAdapters, value.occasionFields)
  }
}
