package app.graphql.adapter

import app.graphql.ClassicalConcertsFilterQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Transforms data from generated ClassicalConcertsFilterQuery
 * into ClassicalConcertsFilterQuery.FilterData
 */
object RadioProgrammesFieldAdapter : b_2<ClassicalConcertsFilterQuery.FilterData> {
  private val RESPONSE_NAMES = listOf("radio_programmes")

  /**
   * Branch numbers are indexes into RESPONSE_NAMES. If radio_programmes never appears,
   * radioProgrammes is returned as null.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): ClassicalConcertsFilterQuery.FilterData {
    var radioProgrammes: ClassicalConcertsFilterQuery.RadioProgrammes2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> radioProgrammes = d_2.b(d_2.d(PagedProgrammesAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClassicalConcertsFilterQuery.FilterData(
      radioProgrammes = radioProgrammes
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: ClassicalConcertsFilterQuery.FilterData) {
    // Uses the same key as RESPONSE_NAMES and the same adapter chain as the read path, so both
    // sides stay matched.
    writer.j1("radio_programmes")
    d_2.b(d_2.d(PagedProgrammesAdapter)).b(writer, customScalarAdapters, value.radioProgrammes)
  }
}
