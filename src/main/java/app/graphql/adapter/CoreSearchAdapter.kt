/*
 * Reads the top-level data object of the search query, whose only field is core_search, and writes
 * it back.
 */
package app.graphql.adapter

import app.graphql.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SearchQuery.
 */
internal object CoreSearchAdapter : Adapter<SearchQuery.Data> {
    private val RESPONSE_NAMES = listOf("core_search")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchQuery.Data {
        var coreSearch: SearchQuery.CoreSearch? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested object around PagedTotalsAdapter, and
                // nullable() turns a JSON null into null. A missing core_search also leaves
                // coreSearch null.
                0 -> coreSearch = PagedTotalsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchQuery.Data(coreSearch = coreSearch)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchQuery.Data,
    ) {
        writer.name(RESPONSE_NAMES[0])
        // A null coreSearch is written as an explicit "core_search": null.
        PagedTotalsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coreSearch)
    }
}
