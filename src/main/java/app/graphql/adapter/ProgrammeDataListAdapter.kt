/*
 * Reads and writes the data list of programmes for GetProgramsByChannelQuery, handing each element
 * to TypenameFragmentAdapter. RadioProgrammesDataAdapter reaches this adapter through obj(), and
 * this adapter wraps each element in obj(true), so every programme object is buffered before its
 * adapter reads it.
 */
package app.graphql.adapter

import app.graphql.GetProgramsByChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Transforms data from generated GetProgramsByChannelQuery
 * into GetProgramsByChannelQuery.RadioProgrammes2
 */
object ProgrammeDataListAdapter : Adapter<GetProgramsByChannelQuery.RadioProgrammes2> {
  private val RESPONSE_NAMES = listOf("data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgramsByChannelQuery.RadioProgrammes2 {
    var data: List<GetProgramsByChannelQuery.ProgramItem>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list may be null, but there is no nullable() step for its elements, so each entry
        // must be an object.
        0 -> data = TypenameFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing data key gives a RadioProgrammes2 whose data is null.
    return GetProgramsByChannelQuery.RadioProgrammes2(
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgramsByChannelQuery.RadioProgrammes2) {
    writer.name("data")
    // This chain must stay the same as the one in fromJson so that the element shape round-trips.
    TypenameFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
