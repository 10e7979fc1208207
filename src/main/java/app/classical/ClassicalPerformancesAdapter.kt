/*
 * Converts PodcastFields to and from JSON. fromJson reads keys one at a time into local variables,
 * matching each key by its position in RESPONSE_NAMES, and builds the result once selectName gives
 * an index outside 0..12. toJson writes all thirteen keys in list order. The nested lists go
 * through CoreBroadcasterAdapter4 and CoreBroadcasterAdapter with the same wrapper chain on both
 * sides, so reading and writing must change together. Only urn is non-null, and any other field
 * may stay null.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Holds no mutable state, so one instance serves all calls.
 */
object ClassicalPerformancesAdapter : Adapter<PodcastFields> {

    /**
     * selectName returns positions in this list, so reordering or inserting a name shifts every
     * numbered branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
            "id", "mid", "name", "slug", "urn", "thumb_url", "image_url",
            "description_html", "author_name", "published_at", "order_type",
            "core_broadcasters", "podcast_subcategories"
    )

    /**
     * Fields absent from the input stay null. If a key appears twice, the later value replaces the
     * earlier one, because each branch simply reassigns. Any index outside 0..12 ends the loop and
     * builds the object from whatever has been read.
     */
    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastFields {

        var id: String? = null
        var mid: String? = null
        var name: String? = null
        var slug: String? = null
        var urn: String? = null
        // Local names need not match the keys: itemThumb takes thumb_url and description takes
        // description_html, while toJson reads those values back as thumbUrl and descriptionHtml.
        var itemThumb: String? = null
        var imageUrl: String? = null
        var description: String? = null
        var authorName: String? = null
        var publishedAt: String? = null
        var orderType: String? = null  // "order_type" field
        var coreBroadcasters: List<PodcastFields.CoreBroadcaster?>? = null  // "core_broadcasters" field
        var podcastSubcategories: List<PodcastFields.PodcastSubcategory2?>? = null  // "podcast_subcategories" field

        // Runs once per key, and the only exit is the return in the else branch.
        while (true) {
            // Example: for {"urn":"x","name":"y"} this yields 4, then 2, then an index outside
            // 0..12, which returns an object with only urn and name set.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // urn uses StringAdapter rather than NullableStringAdapter, and toJson writes it with the same adapter. A
                // missing or null urn makes the !! in the else branch throw NullPointerException.
                4 -> urn = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> itemThumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> authorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> orderType = NullableStringAdapter.fromJson(reader, customScalarAdapters)  // "order_type"
                // This is the same wrapper chain as the core_broadcasters write in toJson; change both
                // together or written data will not read back.
                11 -> coreBroadcasters = CoreBroadcasterAdapter4.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)  // "core_broadcasters"
                // Subcategories are read as PodcastSubcategory2 items through
                // CoreBroadcasterAdapter, not CoreBroadcasterAdapter4.
                12 -> podcastSubcategories = CoreBroadcasterAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)  // "podcast_subcategories"
                else -> return PodcastFields(
                        id,
                        mid,
                        name,
                        slug,
                        urn!!,
                        itemThumb,
                        imageUrl,
                        description,
                        authorName,
                        publishedAt,
                        orderType,  // "order_type"
                        coreBroadcasters,  // "core_broadcasters"
                        podcastSubcategories  // "podcast_subcategories"
                )
            }
        }
    }

    /**
     * Writes keys in the same order as RESPONSE_NAMES and includes each one even when its value is
     * null. It emits only name and value pairs, so the caller must already have begun the
     * enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastFields) {

        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        // StringAdapter takes a non-null String, so value.urn needs no null handling here.
        writer.name("urn")
        StringAdapter.toJson(writer, customScalarAdapters, value.urn)

        writer.name("thumb_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)

        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

        writer.name("description_html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.descriptionHtml)

        writer.name("author_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorName)

        writer.name("published_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)

        // "order_type"
        writer.name("order_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderType)

        // "core_broadcasters"
        writer.name("core_broadcasters")
        // Writes null for a missing list and null for each missing entry, matching the nullable
        // wrappers that fromJson accepts.
        CoreBroadcasterAdapter4.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)

        // "podcast_subcategories"
        writer.name("podcast_subcategories")
        // The adapter here must match the one fromJson uses for this key, which is
        // CoreBroadcasterAdapter and not CoreBroadcasterAdapter4.
        CoreBroadcasterAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastSubcategories)

    }
}
