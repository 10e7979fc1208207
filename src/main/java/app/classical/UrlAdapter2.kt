/*
 * Converts RadioBroadcastFields.RadioPhotoAssets2 to and from the single url key of a JSON object,
 * read and written as a nullable string. Both reading and writing happen inside an object that the
 * caller opens and closes.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlAdapter2 : Adapter<RadioBroadcastFields.RadioPhotoAssets2> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastFields.RadioPhotoAssets2 {
        var url: String? = null

        // Any selectName result other than 0 stops the loop, leaving url null if the key never
        // appeared.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RadioBroadcastFields.RadioPhotoAssets2(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastFields.RadioPhotoAssets2) {
        // The url key is always written, even when its value is null.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
