/*
 * Reads and writes the Data root of the programs-by-ids query, whose only field "radio_programmes"
 * is handed to DataWrapperAdapter.
 */
package app.graphql.adapter

import app.graphql.GetProgramsByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioProgrammesAdapter : Adapter<GetProgramsByIdsQuery.Data> {

    private val RESPONSE_NAMES = listOf("radio_programmes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetProgramsByIdsQuery.Data {
        var radioProgrammes: GetProgramsByIdsQuery.RadioProgrammes2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An unbuffered obj() is enough because DataWrapperAdapter makes a single pass;
                // the buffering happens one level down, for each programme item.
                0 -> radioProgrammes = DataWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // radioProgrammes is null here if the key was missing or was null in the response.
        return GetProgramsByIdsQuery.Data(
                radioProgrammes = radioProgrammes
        )
    }

    /**
     * Always writes the key, as null when radioProgrammes is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProgramsByIdsQuery.Data) {
        writer.name("radio_programmes")
        DataWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
    }
}
