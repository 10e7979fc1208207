package app.graphql.adapter

import app.graphql.GetProgramsByChannelQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Transforms data from generated GetProgramsByChannelQuery into
 * GetProgramsByChannelQuery.ProgramsData
 */
object RadioProgrammesDataAdapter : b_2<GetProgramsByChannelQuery.ProgramsData> {
  private val RESPONSE_NAMES = listOf("radio_programmes")

  /**
   * Branch numbers index RESPONSE_NAMES. When radio_programmes is absent, ProgramsData carries a
   * null radioProgrammes.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetProgramsByChannelQuery.ProgramsData {
    var radioProgrammes: GetProgramsByChannelQuery.RadioProgrammes2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> radioProgrammes = d_2.b(d_2.d(ProgrammeDataListAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetProgramsByChannelQuery.ProgramsData(
      radioProgrammes = radioProgrammes
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetProgramsByChannelQuery.ProgramsData) {
    // The key and adapter chain mirror the read path in a, so change both together.
    writer.j1("radio_programmes")
    d_2.b(d_2.d(ProgrammeDataListAdapter)).b(writer, customScalarAdapters, value.radioProgrammes)
  }
}
