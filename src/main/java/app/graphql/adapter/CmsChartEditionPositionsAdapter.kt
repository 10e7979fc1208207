/*
 * Converts a chart position entry of NowPlayingQuery, and the chart edition reference nested in
 * it, between JSON and models. CmsChartEditionPositionsAdapter reads track_id, title, position and
 * cms_chart_editions, and delegates the nested object to CmsChartEditionsAdapter, which reads just
 * its id. Every field is nullable and stays null when absent. toJson writes all of them back in
 * the same order as RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CmsChartEditionPositionsAdapter : Adapter<NowPlayingQuery.CmsChartEditionPositions> {
    /**
     * The index of each name selects the when branch below, so the list order and the branch
     * numbers must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("track_id", "title", "position", "cms_chart_editions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.CmsChartEditionPositions {
        var trackId: String? = null
        var title: String? = null
        // position is kept as a nullable string, not as a number.
        var position: String? = null
        var cmsChartEditions: NowPlayingQuery.CmsChartEditions? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> trackId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> position = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nested object may be null; CmsChartEditionsAdapter below does the actual
                // reading.
                3 -> cmsChartEditions = CmsChartEditionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional, so they must follow the parameter order of
        // CmsChartEditionPositions.
        return NowPlayingQuery.CmsChartEditionPositions(trackId, title, position, cmsChartEditions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.CmsChartEditionPositions) {
        writer.name("track_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackId)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("position")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.position)
        writer.name("cms_chart_editions")
        CmsChartEditionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChartEditions)
    }
}

/**
 * Reads and writes the cms_chart_editions object nested in a chart position, which carries only a
 * nullable id.
 */
object CmsChartEditionsAdapter : Adapter<NowPlayingQuery.CmsChartEditions> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.CmsChartEditions {
        var id: String? = null
        // With only one name listed, selectName yields 0 for "id", and any other result stops the
        // loop. A repeated "id" leaves the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        return NowPlayingQuery.CmsChartEditions(id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.CmsChartEditions) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
