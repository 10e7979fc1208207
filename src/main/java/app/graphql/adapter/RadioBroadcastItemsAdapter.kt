/*
 * Adapts the top-level data of GetBroadcastItemByIdQuery. Its only field, "radio_broadcast_items",
 * is a nullable object that ResponseDataAdapter reads and writes, wrapped in obj() and nullable().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetBroadcastItemByIdQuery

object RadioBroadcastItemsAdapter : Adapter<GetBroadcastItemByIdQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "radio_broadcast_items",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastItemByIdQuery.Data {
    var radioBroadcastItems: GetBroadcastItemByIdQuery.RadioBroadcastItems? = null
    while(true) {
      // Any selectName result other than 0 ends the loop. If the key never appears, Data is built
      // with radioBroadcastItems null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> radioBroadcastItems = ResponseDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetBroadcastItemByIdQuery.Data(
      radioBroadcastItems = radioBroadcastItems
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastItemByIdQuery.Data) {
    writer.name("radio_broadcast_items")
    // obj() opens and closes the nested object around ResponseDataAdapter, which writes only the
    // inner fields.
    ResponseDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcastItems)
  }
}
