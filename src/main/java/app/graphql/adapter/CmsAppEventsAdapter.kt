/*
 * Converts the cms_app_events wrapper of GetAppEventQuery between JSON and its model; the wrapper
 * holds only a "data" list of app event entries. Each entry is read and written by BannerAdapter,
 * while this adapter handles only the list around them.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CmsAppEventsAdapter : Adapter<GetAppEventQuery.GetAppEventQueryCmsAppEvents> {
  private val RESPONSE_NAMES = listOf("data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppEventQuery.GetAppEventQueryCmsAppEvents {
    var _data: List<GetAppEventQuery.GetAppEventQueryAppEventData>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only the outer list is wrapped in nullable(). The list may be null, but each element
        // must be an object for BannerAdapter.
        0 -> _data = BannerAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If "data" never appears, data stays null.
    return GetAppEventQuery.GetAppEventQueryCmsAppEvents(data = _data)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppEventQuery.GetAppEventQueryCmsAppEvents) {
    writer.name("data")
    BannerAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
