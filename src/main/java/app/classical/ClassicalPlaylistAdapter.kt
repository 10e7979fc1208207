/*
 * Reads and writes ClassicalPlaylistFields as a JSON object with id, description and a list of
 * performances, each element decoded by ClassicalPerformanceAdapter3. Keys may arrive in any
 * order, and any that are absent leave their property null.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClassicalPlaylistAdapter : Adapter<ClassicalPlaylistFields> {
  /**
   * A name's position in this list is the case number that selectName returns in fromJson.
   */
  private val RESPONSE_NAMES = listOf("id", "description", "classical_performances")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPlaylistFields {
    var id: String? = null
    var description: String? = null
    var classicalPerformances: List<ClassicalPlaylistFields.ClassicalPerformance2?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element so ClassicalPerformanceAdapter3 can rewind it;
        // nullable().list().nullable() allows both a null list and null entries, e.g. [null,
        // {...}] gives a null first element.
        2 -> classicalPerformances = ClassicalPerformanceAdapter3.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClassicalPlaylistFields(
        id = id,
        description = description,
        classicalPerformances = classicalPerformances
    )
  }

  /**
   * All three keys are written every time, with JSON null for null values, in the same order as
   * RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPlaylistFields) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("classical_performances")
    ClassicalPerformanceAdapter3.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalPerformances)
  }
}
