package app.graphql.adapter

import app.graphql.GetProgramsByChannelQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Transforms data from generated GetProgramsByChannelQuery
 * into GetProgramsByChannelQuery.RadioProgrammes2
 */
object ProgrammeDataListAdapter : b_2<GetProgramsByChannelQuery.RadioProgrammes2> {
  private val RESPONSE_NAMES = listOf("data")

  /**
   * data is optional. Without that key the result holds a null list, not an empty one.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetProgramsByChannelQuery.RadioProgrammes2 {
    var data: List<GetProgramsByChannelQuery.DataItem>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> data = d_2.b(d_2.a(d_2.b(d_2.c(TypenameFragmentAdapter, true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetProgramsByChannelQuery.RadioProgrammes2(
      data = data
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetProgramsByChannelQuery.RadioProgrammes2) {
    writer.j1("data")
    // Mirrors the chain used to read data, including the true passed with TypenameFragmentAdapter.
    d_2.b(d_2.a(d_2.b(d_2.c(TypenameFragmentAdapter, true)))).b(writer, customScalarAdapters, value.data)
  }
}
