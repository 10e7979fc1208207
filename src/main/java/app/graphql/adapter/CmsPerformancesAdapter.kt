/*
 * Converts the top-level data object of PerformanceResponse between JSON and its model; that
 * object holds a single cms_performances field. HomepageDataQueryAdapter handles the nested
 * object. This adapter only locates the field and wraps it, leaving it null when the response
 * omits it or sends null.
 */
package app.graphql.adapter

import app.graphql.PerformanceResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CmsPerformancesAdapter : Adapter<PerformanceResponse.Data> {
    private val RESPONSE_NAMES = listOf("cms_performances")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerformanceResponse.Data {
        var cmsPerformances: PerformanceResponse.HomepageDataQuery? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null through as null instead of passing it to the object
                // adapter.
                0 -> cmsPerformances = HomepageDataQueryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return PerformanceResponse.Data(cmsPerformances = cmsPerformances)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerformanceResponse.Data) {
        writer.name("cms_performances")
        HomepageDataQueryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsPerformances)
    }
}
