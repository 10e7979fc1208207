package app.graphql.adapter

import app.graphql.GetAppEventQuery
import c3.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import y2.Adapter
import y2.Adapters
import y2.CustomScalarAdapters

/**
 * Wraps the nested "cms_chart" object, which IdTitleAdapter parses and writes.
 */
object CmsChartAdapter : Adapter<GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart> {
    private val RESPONSE_NAMES = listOf("cms_chart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart {
        var _cmsChart: GetAppEventQuery.GetAppEventQueryCmsChart? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Adapters.nullable accepts JSON null, so a null or absent "cms_chart" leaves
                // _cmsChart null.
                0 -> _cmsChart = Adapters.nullable(Adapters.obj(IdTitleAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart(
            _cmsChart
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart) {
        writer.j1("cms_chart")
        // Uses the same nullable wrapper as fromJson, so a null chart is written back as null.
        Adapters.nullable(Adapters.obj(IdTitleAdapter)).toJson(writer, customScalarAdapters, value.cmsChart)
    }
}
