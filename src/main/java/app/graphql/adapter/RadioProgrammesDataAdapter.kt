/*
 * Reads and writes the top of the GetProgramsByChannelQuery response, whose only field is
 * radio_programmes. That object may be null; it is opened with obj() and handed to
 * ProgrammeDataListAdapter, which reads the programme list inside it. The nesting therefore runs
 * from Data to RadioProgrammes2 and then to each programme.
 */
package app.graphql.adapter

import app.graphql.GetProgramsByChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Transforms data from generated GetProgramsByChannelQuery into
 * GetProgramsByChannelQuery.Data
 */
object RadioProgrammesDataAdapter : Adapter<GetProgramsByChannelQuery.Data> {
  private val RESPONSE_NAMES = listOf("radio_programmes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgramsByChannelQuery.Data {
    var radioProgrammes: GetProgramsByChannelQuery.RadioProgrammes2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any result other than 0 ends the loop, so a response without radio_programmes gives Data
        // with a null field rather than an error.
        0 -> radioProgrammes = ProgrammeDataListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetProgramsByChannelQuery.Data(
      radioProgrammes = radioProgrammes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgramsByChannelQuery.Data) {
    // The key and adapter chain mirror the read path in fromJson, so change both together.
    writer.name("radio_programmes")
    // A null radioProgrammes is written as JSON null under the key, not left out.
    ProgrammeDataListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
  }
}
