/*
 * Converts a ClassicalPlaylistFields.ClassicalPerformance2 to and from JSON. It reads __typename
 * itself, then hands the whole object to ClassicalTrackAdapter for the rest of the fields, so the
 * two adapters share one JSON object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPerformanceAdapter3 : Adapter<ClassicalPlaylistFields.ClassicalPerformance2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPlaylistFields.ClassicalPerformance2 {
    var typename: String? = null
    // Scans names until selectName returns anything other than 0; typename stays null if
    // __typename never appears.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The scan has moved past fields, so rewinding returns to the start of the object and
    // ClassicalTrackAdapter sees every field again.
    reader.rewind()
    val classicalPerformancesFields = ClassicalTrackAdapter.fromJson(reader, customScalarAdapters)
    // The object must carry __typename, otherwise the !! throws a NullPointerException.
    return ClassicalPlaylistFields.ClassicalPerformance2(
      typename = typename!!,
      classicalPerformancesFields = classicalPerformancesFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPlaylistFields.ClassicalPerformance2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No key is written for the nested fields: ClassicalTrackAdapter writes them straight into the
    // same object after __typename.
    ClassicalTrackAdapter.toJson(writer, customScalarAdapters, value.classicalPerformancesFields)
  }
}
