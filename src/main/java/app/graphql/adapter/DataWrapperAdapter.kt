/*
 * Parses and writes the "data" wrapper of the programs-by-ids query, whose only field is a list of
 * programme items, each read through TypenamedLinkAdapter.
 */
package app.graphql.adapter

import app.graphql.GetProgramsByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataWrapperAdapter : Adapter<GetProgramsByIdsQuery.RadioProgrammes2> {

    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetProgramsByIdsQuery.RadioProgrammes2 {
        var data: List<GetProgramsByIdsQuery.ProgramItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element so TypenamedLinkAdapter can rewind over it;
                // list().nullable() lets the whole list be null, but a null element is not
                // accepted.
                0 -> data = TypenamedLinkAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "data" key gives data = null, the same result as an explicit null.
        return GetProgramsByIdsQuery.RadioProgrammes2(
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgramsByIdsQuery.RadioProgrammes2) {
        writer.name("data")
        TypenamedLinkAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
