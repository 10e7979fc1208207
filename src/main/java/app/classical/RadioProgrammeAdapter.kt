/*
 * Reads and writes Radio_broadcast_item_fields as JSON. fromJson fills eight nullable locals as
 * selectName matches keys by their position in RESPONSE_NAMES, then builds the item at the first
 * index outside 0..7. toJson writes the same eight keys in the same order. Nested values are
 * handed to other adapters. Any field may be null, including when its key is absent.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object RadioProgrammeAdapter : Adapter<Radio_broadcast_item_fields> {

    /**
     * The indices in this list drive the numbered branches in fromJson, so its order must stay
     * aligned with those cases.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "url", "published_at", "body", "radio_photo_assets", "radio_programmes", "player")

    /**
     * Unlike urn in ClassicalPerformancesAdapter, no field here is required, so input with no
     * listed keys returns an item with all eight fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Radio_broadcast_item_fields {

        var id: String? = null
        var name: String? = null
        var url: String? = null
        var publishedAt: String? = null
        var body: List<Radio_broadcast_item_fields.Body?>? = null
        var radioPhotoAssets: Radio_broadcast_item_fields.Radio_photo_assets? = null
        var radioProgrammes: Radio_broadcast_item_fields.Radio_programmes? = null
        var player: Radio_broadcast_item_fields.Player? = null

        // A repeated key overwrites its earlier value, and the loop exits only through the else
        // branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Only body uses obj(true) instead of obj(); toJson repeats this chain, so keep
                // both in step.
                4 -> body = BroadcastItemBodyAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // These three fields are single optional objects, not lists, and each is read by
                // its own adapter.
                5 -> radioPhotoAssets = RadioPhotoAssetsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> radioProgrammes = NameIdBroadcastersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> player = MidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    return Radio_broadcast_item_fields(
                            id,
                            name,
                            url,
                            publishedAt,
                            body,
                            radioPhotoAssets,
                            radioProgrammes,
                            player
                    )
                }
            }
        }
    }

    /**
     * Writes every key even when its value is null. It opens no object itself, so it must run
     * between the caller's begin and end of the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Radio_broadcast_item_fields) {

        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("published_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)

        writer.name("body")
        BroadcastItemBodyAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)

        writer.name("radio_photo_assets")
        RadioPhotoAssetsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)

        writer.name("radio_programmes")
        NameIdBroadcastersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)

        writer.name("player")
        MidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.player)
    }
}
