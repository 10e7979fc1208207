/*
 * Converts the portrait image object of the classical concerts query to and from JSON, carrying
 * only a nullable "url" string, the same shape as the landscape image adapter.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageUrlAdapter : Adapter<GetClassicalConcertsQuery.CmsImagePortrait> {

    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.CmsImagePortrait {
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and a missing key both leave url null, so the two cases can't be
                // told apart afterwards.
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClassicalConcertsQuery.CmsImagePortrait(
                url = url
        )
    }

    /**
     * Always writes the "url" name and emits null when the value is null, rather than leaving the
     * key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.CmsImagePortrait) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
