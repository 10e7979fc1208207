package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object ClassicalPerformancesAdapter : b_2<PodcastFields> {

    /**
     * selectName returns positions in this list, so reordering or inserting a name shifts every
     * numbered branch in a.
     */
    private val RESPONSE_NAMES = listOf(
            "id", "mid", "name", "slug", "urn", "thumb_url", "image_url",
            "description_html", "author_name", "published_at", "order_type",
            "core_broadcasters", "podcast_subcategories"
    )

    @Suppress("NAME_SHADOWING")
    override fun a(reader: JsonReader, customScalarAdapters: w_2): PodcastFields {

        // Each field starts null, so a key missing from the JSON leaves it null; only urn is
        // checked.
        var id: String? = null
        var mid: String? = null
        var name: String? = null
        var slug: String? = null
        var urn: String? = null
        var itemThumb: String? = null
        var imageUrl: String? = null
        var description: String? = null
        var authorName: String? = null
        var publishedAt: String? = null
        var elementTypeNullable: String? = null  // "order_type" field
        var list: List<CoreBroadcasterModel?>? = null  // "core_broadcasters" field
        var list2: List<CoreBroadcasterModel?>? = null  // "podcast_subcategories" field

        // The loop ends only through the else branch, which covers any index outside 0 to 12.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = d_2.i.a(reader, customScalarAdapters)
                1 -> mid = d_2.i.a(reader, customScalarAdapters)
                2 -> name = d_2.i.a(reader, customScalarAdapters)
                3 -> slug = d_2.i.a(reader, customScalarAdapters)
                // urn uses d_2.a rather than d_2.i, and b writes it with the same adapter. A
                // missing or null urn makes the !! in the else branch throw NullPointerException.
                4 -> urn = d_2.a.a(reader, customScalarAdapters)
                5 -> itemThumb = d_2.i.a(reader, customScalarAdapters)
                6 -> imageUrl = d_2.i.a(reader, customScalarAdapters)
                7 -> description = d_2.i.a(reader, customScalarAdapters)
                8 -> authorName = d_2.i.a(reader, customScalarAdapters)
                9 -> publishedAt = d_2.i.a(reader, customScalarAdapters)
                10 -> elementTypeNullable = d_2.i.a(reader, customScalarAdapters)  // "order_type"
                // This is the same wrapper chain as the core_broadcasters write in b; change both
                // together or written data will not read back.
                11 -> list = d_2.b(d_2.a(d_2.b(d_2.d(
                        CoreBroadcasterAdapter4, false, 1, null
                )))).a(reader, customScalarAdapters)  // "core_broadcasters"
                // Subcategories are read as CoreBroadcasterModel items through
                // CoreBroadcasterAdapter, not CoreBroadcasterAdapter4.
                12 -> list2 = d_2.b(d_2.a(d_2.b(d_2.d(
                        CoreBroadcasterAdapter, false, 1, null
                )))).a(reader, customScalarAdapters)  // "podcast_subcategories"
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
                        elementTypeNullable,  // "order_type"
                        list,  // "core_broadcasters"
                        list2  // "podcast_subcategories"
                )
            }
        }
    }

    /**
     * Writes all thirteen keys on every call, whatever their values.
     */
    override fun b(writer: f_2, customScalarAdapters: w_2, value: PodcastFields) {

        writer.j1("id")
        d_2.i.b(writer, customScalarAdapters, value.id)

        writer.j1("mid")
        d_2.i.b(writer, customScalarAdapters, value.mid)

        writer.j1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)

        writer.j1("slug")
        d_2.i.b(writer, customScalarAdapters, value.slug)

        writer.j1("urn")
        d_2.a.b(writer, customScalarAdapters, value.urn)

        writer.j1("thumb_url")
        d_2.i.b(writer, customScalarAdapters, value.thumbUrl)

        writer.j1("image_url")
        d_2.i.b(writer, customScalarAdapters, value.imageUrl)

        writer.j1("description_html")
        d_2.i.b(writer, customScalarAdapters, value.descriptionHtml)

        writer.j1("author_name")
        d_2.i.b(writer, customScalarAdapters, value.authorName)

        writer.j1("published_at")
        d_2.i.b(writer, customScalarAdapters, value.publishedAt)

        // "order_type"
        writer.j1("order_type")
        d_2.i.b(writer, customScalarAdapters, value.orderType)

        // "core_broadcasters"
        writer.j1("core_broadcasters")
        d_2.b(d_2.a(d_2.b(d_2.d(
                CoreBroadcasterAdapter4, false, 1, null
        )))).b(writer, customScalarAdapters, value.coreBroadcasters)

        // "podcast_subcategories"
        writer.j1("podcast_subcategories")
        d_2.b(d_2.a(d_2.b(d_2.d(
                CoreBroadcasterAdapter, false, 1, null
        )))).b(writer, customScalarAdapters, value.podcastSubcategories)

    }
}
