/*
 * Wraps the single radio_photo_assets object of NowPlayingQuery in RadioPhotoAssetsQueryData. Its
 * contents go to UrlAdapter2 through obj(), which opens and closes the nested braces.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for the `radio_photo_assets` field.
 */
object RadioPhotoAssetsAdapter : Adapter<NowPlayingQuery.RadioPhotoAssetsQueryData> {
    private val RESPONSE_NAMES = listOf("radio_photo_assets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.RadioPhotoAssetsQueryData {
        var _radioPhotoAssets: NowPlayingQuery.RadioPhotoAssetsItem? = null

        // The unlabeled break inside when leaves this while loop. selectName returns a value other
        // than 0 once no listed key remains, and that ends the read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _radioPhotoAssets = UrlAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NowPlayingQuery.RadioPhotoAssetsQueryData(
            radioPhotoAssets = _radioPhotoAssets,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.RadioPhotoAssetsQueryData) {
        writer.name("radio_photo_assets")
        // The key is written even when radioPhotoAssets is null, as JSON null.
        UrlAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)
    }
}
