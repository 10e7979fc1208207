/*
 * Converts one concert item of GetClassicalConcertsQuery between JSON and its model. The item has
 * four text fields, a portrait image, a landscape image and a list of body blocks. fromJson
 * matches each field name against RESPONSE_NAMES and hands the nested values to ImageUrlAdapter,
 * ArtworkUrlAdapter and ArticleBodyItemAdapter. It builds the item once the reader reports no more
 * matches. toJson writes all seven fields back in the same order, nulls included.
 */
package app.graphql.adapter

import app.graphql.GetClassicalConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConcertDataAdapter : Adapter<GetClassicalConcertsQuery.ConcertItem> {
    /**
     * Positions 0 to 6 here are the branch numbers in fromJson. For example, "cms_image_landscape"
     * is index 5 and goes to ArtworkUrlAdapter.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "subtitle", "introduction", "cms_image_portrait", "cms_image_landscape", "body")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalConcertsQuery.ConcertItem {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var introduction: String? = null
        var cmsImagePortrait: GetClassicalConcertsQuery.CmsImagePortrait? = null
        var cmsImageLandscape: GetClassicalConcertsQuery.CmsImageLandscape? = null
        // Both the list and its elements may be null.
        var body: List<GetClassicalConcertsQuery.ConcertBody?>? = null
        // Every local starts null, so a field missing from the JSON comes out null in the item.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> introduction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> cmsImagePortrait = ImageUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> cmsImageLandscape = ArtworkUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers each body element so that ArticleBodyItemAdapter may rewind
                // within it.
                6 -> body = ArticleBodyItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The arguments are positional, so their order must match the ConcertItem constructor.
        return GetClassicalConcertsQuery.ConcertItem(id, title, subtitle, introduction, cmsImagePortrait, cmsImageLandscape, body)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalConcertsQuery.ConcertItem) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("introduction")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.introduction)
        writer.name("cms_image_portrait")
        ImageUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImagePortrait)
        writer.name("cms_image_landscape")
        // The landscape image goes through ArtworkUrlAdapter and the portrait through
        // ImageUrlAdapter, the same pairing as on the reading side.
        ArtworkUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageLandscape)
        writer.name("body")
        ArticleBodyItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)
    }
}
