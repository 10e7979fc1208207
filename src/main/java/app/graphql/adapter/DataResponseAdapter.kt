/*
 * Converts GetPodcastThemesQuery.CmsThemesData, an object holding an optional data array of theme
 * nodes, with each node decoded and encoded by IdTitleSlugBodyAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPodcastThemesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataResponseAdapter : Adapter<GetPodcastThemesQuery.CmsThemesData> {
    private val RESPONSE_FIELDS = listOf(
        "data",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastThemesQuery.CmsThemesData {
        // Null when data is missing or is JSON null.
        var data: List<GetPodcastThemesQuery.ThemeNode>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // Entries are not wrapped in an inner nullable() here, so each array element must
                // be an object; only the array as a whole may be null.
                0 -> data = IdTitleSlugBodyAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetPodcastThemesQuery.CmsThemesData(
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastThemesQuery.CmsThemesData) {
        writer.name("data")
        // The data key is always emitted; a null list is written as JSON null.
        IdTitleSlugBodyAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
