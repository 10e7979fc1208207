/*
 * Reads and writes GetProgramsByChannelQuery.ProgramItem, which pairs a required __typename with
 * fields that RadioShowAdapter takes from the same JSON object. fromJson goes over the object
 * twice: once for __typename, then again in full after rewinding. toJson writes __typename and
 * then lets RadioShowAdapter add its keys to the same object.
 */
package app.graphql.adapter

import app.classical.RadioShowAdapter
import app.graphql.GetProgramsByChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object TypenameFragmentAdapter : Adapter<GetProgramsByChannelQuery.ProgramItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgramsByChannelQuery.ProgramItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind() returns to the start of the object so RadioShowAdapter sees every key again.
        // The reader must support rewinding, as the reader behind a buffered obj(true) does.
        reader.rewind()
        val programFields = RadioShowAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if the object had no __typename.
        return GetProgramsByChannelQuery.ProgramItem(typename!!, programFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgramsByChannelQuery.ProgramItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        RadioShowAdapter.toJson(writer, customScalarAdapters, value.programFields)
    }
}
