/*
 * Reads and writes one element of a radio photo assets list, an object with a single optional
 * "url" string. A missing or null url gives a RadioPhotoAssetsItem with null.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object UrlAdapter2 : Adapter<NowPlayingQuery.RadioPhotoAssetsItem> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.RadioPhotoAssetsItem {
        var _url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A "url" key holding a JSON null is read as null, and so is a missing key.
                0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NowPlayingQuery.RadioPhotoAssetsItem(
            _url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.RadioPhotoAssetsItem) {
        writer.name("url")
        // The key is always written, so an item with a null url serializes as {"url": null} once
        // the caller's object wrapper adds the braces.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
