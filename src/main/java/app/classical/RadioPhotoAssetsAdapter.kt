/*
 * Maps Radio_photo_assets, whose only key is "url", to and from JSON. fromJson reads from an
 * object the reader has already entered, and toJson writes one pair into an object the caller has
 * opened.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RadioPhotoAssetsAdapter : Adapter<Radio_broadcast_item_fields.Radio_photo_assets> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Radio_broadcast_item_fields.Radio_photo_assets {
        var url: String? = null

        // Any result other than 0 ends the loop. Without a "url" key the field stays null, and
        // with two such keys the later value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Radio_broadcast_item_fields.Radio_photo_assets(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Radio_broadcast_item_fields.Radio_photo_assets) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    private val RESPONSE_NAMES = listOf("url")
}
