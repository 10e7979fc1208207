package app.graphql.adapter

import app.graphql.RadioPhotoAssetsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for the `radio_photo_assets` field.
 */
object RadioPhotoAssetsAdapter : Adapter<RadioPhotoAssetsQuery.RadioPhotoAssetsQueryData> {
    /**
     * selectName returns the position of a name in this list, so branch 0 below must stay in step
     * with it.
     */
    private val RESPONSE_NAMES = listOf("radio_photo_assets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioPhotoAssetsQuery.RadioPhotoAssetsQueryData {
        // Stays null when the response has no radio_photo_assets field or sends it as JSON null.
        var _radioPhotoAssets: RadioPhotoAssetsQuery.RadioPhotoAssetsItem? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _radioPhotoAssets = RadioPhotoAssetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RadioPhotoAssetsQuery.RadioPhotoAssetsQueryData(
            radioPhotoAssets = _radioPhotoAssets,
        )
    }

    /**
     * Writes into the object the writer already has open; a null value becomes JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioPhotoAssetsQuery.RadioPhotoAssetsQueryData) {
        writer.name("radio_photo_assets")
        RadioPhotoAssetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)
    }
}
