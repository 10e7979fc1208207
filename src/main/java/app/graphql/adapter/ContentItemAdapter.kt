/*
 * Maps one playlist object of GetClassicalPlaylistsQuery between JSON and PlaylistData. fromJson
 * collects five optional fields by their position in RESPONSE_NAMES. It hands the two image
 * objects to UrlWrapperAdapter and UrlAdapter3 and each body entry to ArticleBodyAdapter2, then
 * builds PlaylistData. toJson writes the same keys in the same order with the same adapter chains,
 * so any change must be made in both methods.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistsQuery

object ContentItemAdapter : Adapter<GetClassicalPlaylistsQuery.PlaylistData> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "title",
        "cms_image_portrait",
        "cms_image_landscape",
        "body",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetClassicalPlaylistsQuery.PlaylistData {
        // Every local starts null and stays null if its key is absent, so PlaylistData can be
        // built from a partial object.
        var id: String? = null
        var title: String? = null
        var cmsImagePortrait: GetClassicalPlaylistsQuery.CmsImagePortrait? = null
        var cmsImageLandscape: GetClassicalPlaylistsQuery.CmsImageLandscape? = null
        var body: List<GetClassicalPlaylistsQuery.ArticleBody?>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The portrait and landscape images use different adapters because each produces
                // its own type, CmsImagePortrait or CmsImageLandscape, even though both are single
                // nullable objects.
                2 -> cmsImagePortrait = UrlWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> cmsImageLandscape = UrlAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers each body entry before ArticleBodyAdapter2 reads it. Both the
                // list and each of its entries may be null.
                4 -> body = ArticleBodyAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The JSON key "id" is stored as playlistId, and toJson writes playlistId back under "id".
        return GetClassicalPlaylistsQuery.PlaylistData(
            playlistId = id,
            title = title,
            cmsImagePortrait = cmsImagePortrait,
            cmsImageLandscape = cmsImageLandscape,
            body = body
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery.PlaylistData) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.playlistId)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("cms_image_portrait")
        UrlWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImagePortrait)

        writer.name("cms_image_landscape")
        UrlAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageLandscape)

        writer.name("body")
        ArticleBodyAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)
    }
}
