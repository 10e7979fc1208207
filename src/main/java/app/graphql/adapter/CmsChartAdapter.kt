/*
 * Reads and writes the chart variant of an app headline, which holds a single "cms_chart" field.
 * That field is a nested object handled by IdTitleAdapter, wrapped with obj() and nullable(). If
 * the key is missing or is JSON null, the parsed holder keeps cmsChart as null.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object CmsChartAdapter : Adapter<GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart> {
    private val RESPONSE_NAMES = listOf("cms_chart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart {
        var _cmsChart: GetAppEventQuery.GetAppEventQueryCmsChart? = null
        while (true) {
            // Only index 0 assigns a value, so a response such as {"other":1} never touches
            // _cmsChart and returns a holder with null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _cmsChart = IdTitleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart(
            _cmsChart
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart) {
        writer.name("cms_chart")
        // obj() opens and closes the nested object around IdTitleAdapter's fields, and nullable()
        // writes a JSON null in its place when cmsChart is null.
        IdTitleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChart)
    }
}
