/*
 * Converts the landscape image object of the classical concerts query between JSON and its model,
 * reading and writing one nullable "url" string.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArtworkUrlAdapter : Adapter<GetClassicalConcertsQuery.CmsImageLandscape> {

    /**
     * selectName returns positions in this list, so 0 stands for "url".
     */
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetClassicalConcertsQuery.CmsImageLandscape {
        var url: String? = null
        // Loops until selectName reports no further listed field; a repeated "url" key simply
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An object with no "url" key still parses, giving url = null.
        return GetClassicalConcertsQuery.CmsImageLandscape(
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImageLandscape) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
