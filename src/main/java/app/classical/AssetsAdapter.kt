/*
 * Converts the radio_broadcast_item_body_assets fragment between JSON and
 * OnRadio_broadcast_item_body_assets, whose only field is assets. It reads and writes keys inside
 * an object that its caller has already opened, so it emits no braces of its own and can share one
 * object with __typename.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

internal object AssetsAdapter : Adapter<Radio_broadcast_item_fields.OnRadio_broadcast_item_body_assets> {
  private val ASSETS_FIELD = listOf("assets")

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): Radio_broadcast_item_fields.OnRadio_broadcast_item_body_assets {
    var assets: List<Radio_broadcast_item_fields.Asset?>? = null

    while (true) {
      when (reader.selectName(ASSETS_FIELD)) {
        // The outer nullable lets assets be null. list reads an array, the inner nullable allows
        // null entries, and obj(true) hands each element object to AssetAdapter in buffered form.
        0 -> assets = AssetAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Radio_broadcast_item_fields.OnRadio_broadcast_item_body_assets(
        assets = assets
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Radio_broadcast_item_fields.OnRadio_broadcast_item_body_assets,
  ) {
    writer.name("assets")
    AssetAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.assets)

  }
}
