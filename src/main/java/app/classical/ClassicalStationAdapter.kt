/*
 * Builds RadioBroadcastFields.RadioProgrammes2 from four JSON keys and writes it back: id, name
 * and slug as nullable strings, and radio_photo_assets as a nested object handled through
 * UrlAdapter. Reading accepts the keys in any order and leaves null for any that are missing.
 * Writing always emits all four keys in a fixed order.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClassicalStationAdapter : Adapter<RadioBroadcastFields.RadioProgrammes2> {
    /**
     * The order of this list sets the selectName indexes 0 to 3 that the when below relies on.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "slug", "radio_photo_assets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastFields.RadioProgrammes2 {
        var id: String? = null
        var name: String? = null
        var slug: String? = null
        var radioPhotoAssets: RadioBroadcastFields.RadioPhotoAssets? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested object around UrlAdapter, and nullable() turns
                // a JSON null into a null radioPhotoAssets instead of passing it to UrlAdapter.
                3 -> radioPhotoAssets =
                    UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return RadioBroadcastFields.RadioProgrammes2(
            id = id,
            name = name,
            slug = slug,
            radioPhotoAssets = radioPhotoAssets
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastFields.RadioProgrammes2) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("radio_photo_assets")
        // The same wrapper chain as in reading, so a null radioPhotoAssets is written as JSON null
        // and a non-null one is written as a complete nested object.
        UrlAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.radioPhotoAssets)
    }
}
