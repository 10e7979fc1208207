/*
 * Builds a ClassicalConcert2.ClassicalPerformer2 from one JSON object in two passes: a first pass
 * takes only "__typename", then the reader is rewound and ClassicalPerformanceAdapter4 reads the
 * fragment fields. Writing mirrors this, emitting "__typename" and then the fragment's fields into
 * the same object.
 */
package app.classical

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object RadioAssetAdapter : Adapter<ClassicalConcert2.ClassicalPerformer2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalConcert2.ClassicalPerformer2 {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)!!
        else -> break
      }
    }
    // the fragment fields are read from the same JSON object
    reader.rewind()
    val performerFields = ClassicalPerformanceAdapter4.fromJson(reader, customScalarAdapters)
    // typename!! throws a NullPointerException when the object had no "__typename" key.
    return ClassicalConcert2.ClassicalPerformer2(
      typename = typename!!,
      performerFields = performerFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalConcert2.ClassicalPerformer2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No key is written for performerFields; its fields sit beside "__typename".
    ClassicalPerformanceAdapter4.toJson(writer, customScalarAdapters, value.performerFields)
  }
}
