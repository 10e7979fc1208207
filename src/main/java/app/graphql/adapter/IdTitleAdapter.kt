/*
 * Reads and writes the chart reference of the app event query, a pair of nullable strings, id and
 * title.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdTitleAdapter : Adapter<GetAppEventQuery.GetAppEventQueryCmsChart> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetAppEventQuery.GetAppEventQueryCmsChart {
        var id: String? = null
        var title: String? = null

        // Index 0 is id and 1 is title, matching RESPONSE_NAMES; each stays null if its key is
        // absent or its value is JSON null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Neither field is required, so an empty object gives a result with both id and title
        // null.
        return GetAppEventQuery.GetAppEventQueryCmsChart(id = id, title = title)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAppEventQuery.GetAppEventQueryCmsChart,
    ) {
        // Both keys are always written, in read order, with nulls written as JSON null.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    private val RESPONSE_NAMES: List<String> =
            listOf(
                "id",
                "title"
            )
}
