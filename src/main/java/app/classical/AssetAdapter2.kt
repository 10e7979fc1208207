/*
 * Converts the audio-asset variant of a radio broadcast item body between JSON and
 * OnRadio_broadcast_item_body_audio_asset, reading only the "asset" key and passing its nested
 * object to Asset1Adapter.
 */
package app.classical

import app.classical.Radio_broadcast_item_fields.Asset1
import app.classical.Radio_broadcast_item_fields.OnRadio_broadcast_item_body_audio_asset
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object AssetAdapter2: Adapter<OnRadio_broadcast_item_body_audio_asset> {
    private val RESPONSE_NAMES = listOf("asset")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRadio_broadcast_item_body_audio_asset {
        var asset: Asset1? = null
        // The loop stops once selectName returns anything but 0, so a missing "asset" key leaves
        // asset null instead of failing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> asset = Asset1Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnRadio_broadcast_item_body_audio_asset(
            asset = asset
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnRadio_broadcast_item_body_audio_asset,
    ) {
        writer.name("asset")
        // obj() wraps the nested fields in their own braces, and nullable() writes JSON null when
        // value.asset is null.
        Asset1Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.asset)
    }
}
