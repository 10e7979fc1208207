/*
 * Reads and writes the top-level data of the classical concerts query, whose only field,
 * cms_concerts, is handled by ItemsDataAdapter.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CmsConcertsAdapter : Adapter<GetClassicalConcertsQuery.Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.Data {
        var cmsConcerts: GetClassicalConcertsQuery.CmsConcerts? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The object is wrapped in nullable(), so a JSON null gives a null cmsConcerts, as
                // does a response without the key.
                0 -> cmsConcerts = ItemsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalConcertsQuery.Data(
            cmsConcerts = cmsConcerts
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.Data) {
        // The key is written even when cmsConcerts is null, as JSON null.
        writer.name("cms_concerts")
        ItemsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsConcerts)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "cms_concerts"
    )
}
