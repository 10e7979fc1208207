/*
 * Maps the background image object of GetAppEventQuery, which holds one nullable url, to and from
 * JSON.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlValueAdapter : Adapter<GetAppEventQuery.GetAppEventQueryCmsImageBackground> {
    private val RESPONSE_FIELDS = listOf(
        "url",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetAppEventQuery.GetAppEventQueryCmsImageBackground {
        // Left null when the url key is missing or holds JSON null.
        var url: String? = null
        loop@ while (true) {
            // The only handled index is 0, for url; any other result from selectName breaks out.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetAppEventQuery.GetAppEventQueryCmsImageBackground(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAppEventQuery.GetAppEventQueryCmsImageBackground,
    ) {
        // The url key is emitted on every call; a null url becomes JSON null.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
