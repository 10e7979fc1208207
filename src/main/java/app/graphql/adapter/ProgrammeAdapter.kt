/*
 * Maps a concert item of ClassicalConcertResponse between JSON and ConcertItem. An item holds five
 * string fields, two image objects, a body array and a radio programme object. fromJson takes
 * fields in whatever order the response sends them and dispatches each one by its index in
 * RESPONSE_KEYS. toJson writes all nine names in list order. Nested values go to
 * ProgrammeUrlAdapter, PodcastLinkAdapter, ArticleBodyAdapter and IdNameSlugAdapter, each wrapped
 * by obj() so that it reads inside its own nested object.
 */
package app.graphql.adapter

import app.graphql.ClassicalConcertResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes ClassicalConcertResponse.ConcertItem inside an object the caller has already
 * opened. All nine fields are optional and default to null.
 */
object ProgrammeAdapter : Adapter<ClassicalConcertResponse.ConcertItem> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ClassicalConcertResponse.ConcertItem {
        var _reader = reader

        // A key sent twice keeps the value read last, and a key never sent leaves its field null.
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var introduction: String? = null
        var url: String? = null
        var cmsImagePortrait: ClassicalConcertResponse.ProgrammeUrl? = null
        var cmsImageLandscape: ClassicalConcertResponse.PodcastLink? = null
        var body: List<ClassicalConcertResponse.ArticleBody?>? = null
        var radioProgrammes: ClassicalConcertResponse.IdNameSlugData? = null
        loop@ while (true) {
            // The branch number is the key's position in RESPONSE_KEYS, so index 5 is
            // cms_image_portrait; reordering that list without reordering these branches would put
            // values into the wrong fields.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> id = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                3 -> introduction = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                4 -> url = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                // Portrait images use ProgrammeUrlAdapter and landscape images use
                // PodcastLinkAdapter; each returns a different class, so the two cannot be
                // swapped.
                5 -> cmsImagePortrait = ProgrammeUrlAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
                6 -> cmsImageLandscape = PodcastLinkAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
                // Only body elements are read with obj(true), which buffers each element object
                // before ArticleBodyAdapter sees it; both a null element and a null body are
                // accepted.
                7 -> body = ArticleBodyAdapter.obj(true).nullable().list().nullable()
                    .fromJson(_reader, customScalarAdapters)
                // radio_programmes is a single nested object, not a list, and a JSON null there
                // leaves radioProgrammes null.
                8 -> radioProgrammes = IdNameSlugAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return ClassicalConcertResponse.ConcertItem(
            id = id,
            title = title,
            subtitle = subtitle,
            introduction = introduction,
            url = url,
            cmsImagePortrait = cmsImagePortrait,
            cmsImageLandscape = cmsImageLandscape,
            body = body,
            radioProgrammes = radioProgrammes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalConcertResponse.ConcertItem
    ) {
        // Writing starts without beginObject, so the caller must already have opened the object;
        // null fields still get their name, followed by a JSON null.
        writer.name("id")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id
        )

        writer.name("title")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.title
        )

        writer.name("subtitle")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.subtitle
        )

        writer.name("introduction")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.introduction
        )

        writer.name("url")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.url
        )

        writer.name("cms_image_portrait")
        ProgrammeUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.cmsImagePortrait)

        writer.name("cms_image_landscape")
        PodcastLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.cmsImageLandscape)

        writer.name("body")
        // This must use the same adapter chain as the body branch in fromJson, so that the array
        // written here can be read back.
        ArticleBodyAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.body)

        writer.name("radio_programmes")
        IdNameSlugAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.radioProgrammes)
    }

    /**
     * Nine keys, at indices 0 to 8, each matching a when branch in fromJson.
     */
    private val RESPONSE_KEYS: List<String> = listOf("id", "title", "subtitle", "introduction", "url", "cms_image_portrait", "cms_image_landscape", "body", "radio_programmes")
}
