/*
 * Converts a NowPlayingQuery.RadioProgramme between JSON and Kotlin. fromJson scans the object
 * once, matches each key against RESPONSE_FIELDS and stores the value in a local. Six keys are
 * nullable strings, three are optional nested objects and two are optional arrays of optional
 * objects, each handled by its own adapter. toJson writes the same eleven keys back in list order.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioProgrammeAdapter : Adapter<NowPlayingQuery.RadioProgramme> {
    /**
     * The index of each name is its branch number in the when of fromJson; for example, slug is 4
     * and player is 10. Inserting a name shifts every later index.
     */
    private val RESPONSE_FIELDS = listOf(
        "id",
        "from",
        "until",
        "name",
        "slug",
        "description",
        "radio_programmes",
        "radio_photo_assets",
        "core_broadcasters",
        "radio_presenters",
        "player",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NowPlayingQuery.RadioProgramme {
        // Every local starts null, so any key absent from the JSON ends up null in the result. If
        // a key appears twice, the later value overwrites the earlier one.
        var id: String? = null
        var from: String? = null
        var until: String? = null
        var name: String? = null
        var slug: String? = null
        var description: String? = null
        var radioProgrammes: NowPlayingQuery.RadioPhotoAssetsQueryData? = null
        var radioPhotoAssets: NowPlayingQuery.RadioPhotoAssetsItem? = null
        var coreBroadcasters: List<NowPlayingQuery.Name?>? = null
        var radioPresenters: List<NowPlayingQuery.NameValue?>? = null
        var player: NowPlayingQuery.Player? = null
        // The loop stops when selectName returns anything other than 0 to 10.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // from and until are kept as raw strings; no parsing happens here.
                1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> description =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The radio_programmes key is read by RadioPhotoAssetsAdapter and
                // radio_photo_assets by UrlAdapter2. Each accepts either a JSON null or one nested
                // object.
                6 -> radioProgrammes =
                    RadioPhotoAssetsAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                7 -> radioPhotoAssets =
                    UrlAdapter2.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                // Both arrays may be null and may hold null entries; for example, [null, {...}]
                // keeps a null at position 0.
                8 -> coreBroadcasters =
                    NameAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                9 -> radioPresenters =
                    NameValueAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                10 -> player =
                    MidAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All eleven values are passed by name, so the constructor receives null for anything that
        // was not read.
        return NowPlayingQuery.RadioProgramme(
            id = id,
            from = from,
            until = until,
            name = name,
            slug = slug,
            description = description,
            radioProgrammes = radioProgrammes,
            radioPhotoAssets = radioPhotoAssets,
            coreBroadcasters = coreBroadcasters,
            radioPresenters = radioPresenters,
            player = player,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NowPlayingQuery.RadioProgramme,
    ) {
        // Every key is written, and any null value becomes JSON null. Nested objects are opened
        // and closed by their obj() wrappers, not by this adapter.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("from")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
        writer.name("until")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("radio_programmes")
        RadioPhotoAssetsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.radioProgrammes)
        writer.name("radio_photo_assets")
        UrlAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.radioPhotoAssets)
        writer.name("core_broadcasters")
        NameAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.coreBroadcasters)
        writer.name("radio_presenters")
        NameValueAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.radioPresenters)
        writer.name("player")
        MidAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.player)
    }
}
