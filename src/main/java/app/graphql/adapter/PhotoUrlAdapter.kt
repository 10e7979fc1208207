/*
 * Reads and writes the image icon object of GetAppEventQuery, which has a single nullable url
 * string.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NoUnusedImports")
object PhotoUrlAdapter : Adapter<GetAppEventQuery.GetAppEventQueryCmsImageIcon> {
    private val RESPONSE_FIELDS =
        listOf(
            "url",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetAppEventQuery.GetAppEventQueryCmsImageIcon {
        // Remains null when url is absent; a JSON null gives the same result.
        var url: String? = null
        loop@ while (true) {
            // Index 0 is url; any other result from selectName stops the loop.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetAppEventQuery.GetAppEventQueryCmsImageIcon(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAppEventQuery.GetAppEventQueryCmsImageIcon,
    ) {
        // The url key is always written, as JSON null when it is unset.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
