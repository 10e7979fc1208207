/*
 * Reads and writes the top of the ClassicalConcertsFilterQuery response, the single
 * radio_programmes object, passing its contents to PagedProgrammesAdapter. That adapter requires
 * last_page and current_page, so a radio_programmes object missing either of them fails there. A
 * missing or null radio_programmes leaves FilterData with a null field.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertsFilterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Transforms data from generated ClassicalConcertsFilterQuery
 * into ClassicalConcertsFilterQuery.FilterData
 */
object RadioProgrammesFieldAdapter : Adapter<ClassicalConcertsFilterQuery.FilterData> {
  private val RESPONSE_NAMES = listOf("radio_programmes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertsFilterQuery.FilterData {
    var radioProgrammes: ClassicalConcertsFilterQuery.RadioProgrammes2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() supplies the beginning and end of the nested object, so PagedProgrammesAdapter
        // sees only its keys.
        0 -> radioProgrammes = PagedProgrammesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClassicalConcertsFilterQuery.FilterData(
      radioProgrammes = radioProgrammes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertsFilterQuery.FilterData) {
    writer.name("radio_programmes")
    // A null radioProgrammes is written as JSON null under radio_programmes.
    PagedProgrammesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
  }
}
