/*
 * Converts the top-level response of GetAppEventQuery between JSON and its Data class. The class
 * holds just the cms_app_events field, whose nested object is handled by CmsAppEventsAdapter
 * wrapped to read an object and accept null. A missing field leaves cmsAppEvents null.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppEventsAdapter : Adapter<GetAppEventQuery.Data> {
  private val RESPONSE_NAMES = listOf("cms_app_events")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppEventQuery.Data {
    var _cmsAppEvents: GetAppEventQuery.GetAppEventQueryCmsAppEvents? = null
    // Fields are read in whatever order they arrive; any selectName result other than 0 ends the
    // loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _cmsAppEvents = CmsAppEventsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    return GetAppEventQuery.Data(
      cmsAppEvents = _cmsAppEvents
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppEventQuery.Data) {
    writer.name("cms_app_events")
    CmsAppEventsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsAppEvents)
  }
}
