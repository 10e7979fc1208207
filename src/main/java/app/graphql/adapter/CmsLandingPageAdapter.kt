/*
 * Reads and writes the landing-page variant of an app headline, whose single key
 * "cms_landing_page" holds an object parsed by SlugAppUrlAdapter. The obj() and nullable()
 * wrappers handle the object's braces and a JSON null. Writing always emits the key, even when the
 * value is null.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object CmsLandingPageAdapter : Adapter<GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineLandingPage> {
    private val RESPONSE_NAMES = listOf("cms_landing_page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineLandingPage {
        var _cmsLandingPage: GetAppEventQuery.GetAppEventQueryCmsLandingPage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A literal null under the key yields null through nullable(). An absent key
                // leaves the initial null untouched, so both cases give the same result.
                0 -> _cmsLandingPage = SlugAppUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineLandingPage(
            _cmsLandingPage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineLandingPage) {
        writer.name("cms_landing_page")
        // The key is written before the value. This order is required because the writer expects a
        // name ahead of each value inside an object.
        SlugAppUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsLandingPage)
    }
}
