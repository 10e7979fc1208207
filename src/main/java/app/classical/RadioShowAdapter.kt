/*
 * Decodes and encodes ProgramFields, a record of six nullable strings, one optional photo-assets
 * object and two optional lists of broadcaster and presenter objects. Decoding collects each field
 * by its RESPONSE_NAMES index into a local variable and builds ProgramFields once the loop ends.
 * Nested objects go through UrlRefAdapter, NamedItemAdapter and NameRefAdapter wrapped in obj().
 * Encoding writes all nine keys in the same order.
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

object RadioShowAdapter : Adapter<ProgramFields> {
    /**
     * Order matters: each name's position is the index the when branches in fromJson test, so
     * inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf<String>(
        "id",
        "mid",
        "slug",
        "name",
        "description",
        "url",
        "radio_photo_assets",
        "core_broadcasters",
        "radio_presenters",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ProgramFields {
        var _id: String? = null
        var _mid: String? = null
        var _slug: String? = null
        var _name: String? = null
        var _description: String? = null
        var _url: String? = null
        var _radioPhotoAssets: ProgramFields.RadioPhotoAssets2? = null
        var _coreBroadcasters: List<ProgramFields.CoreBroadcaster?>? = null
        var _radioPresenters: List<ProgramFields.RadioPresenter2?>? = null

        // No field here is required, so a field absent from the response stays null instead of
        // throwing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _radioPhotoAssets =
                    UrlRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // In this chain obj wraps NamedItemAdapter in beginObject and endObject, the first
                // nullable lets an element be null, list reads a JSON array, and the outer
                // nullable lets the whole value be null. For example, [{"name":"A"},null] becomes
                // a list holding CoreBroadcaster("A") and null.
                7 -> _coreBroadcasters =
                    NamedItemAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                8 -> _radioPresenters =
                    NameRefAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are positional, and the six String values share a type, so reordering them
        // would still compile and swap fields silently.
        return ProgramFields(
            _id,
            _mid,
            _slug,
            _name,
            _description,
            _url,
            _radioPhotoAssets,
            _coreBroadcasters,
            _radioPresenters,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgramFields,
    ) {
        // Every key is written even when its value is null, so the output always has all nine
        // names.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("radio_photo_assets")
        UrlRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)

        writer.name("core_broadcasters")
        NamedItemAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.coreBroadcasters,
        )

        writer.name("radio_presenters")
        NameRefAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.radioPresenters,
        )
    }
}
