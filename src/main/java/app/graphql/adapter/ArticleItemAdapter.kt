/*
 * Reads and writes one playlist entry of GetClassicalPlaylistByIdQuery: three nullable strings,
 * two image objects and a body list, each delegated to its own adapter. fromJson collects fields
 * into locals in any arrival order and builds PlaylistData once the loop ends. toJson writes the
 * same six names in a fixed order, with no object braces of its own.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ArticleItemAdapter : Adapter<GetClassicalPlaylistByIdQuery.PlaylistData> {
  /**
   * Positions in this list are the selectName indices matched in the when below, so reordering the
   * list means renumbering those branches.
   */
  private val RESPONSE_NAMES = listOf("id", "title", "url", "cms_image_portrait",
      "cms_image_landscape", "body")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.PlaylistData {
    // Every field starts as null, so any field the response leaves out stays null in the result.
    var _id: String? = null
    var _title: String? = null
    var _url: String? = null
    var _cmsImagePortrait: GetClassicalPlaylistByIdQuery.CmsImagePortrait? = null
    var _cmsImageLandscape: GetClassicalPlaylistByIdQuery.CmsImageLandscape? = null
    var _body: List<GetClassicalPlaylistByIdQuery.Body?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _cmsImagePortrait = ExternalUrlAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> _cmsImageLandscape = LinkUrlAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // The wrapper order yields a list that may itself be null and whose elements may each be
        // null; true selects the buffered object form for each element.
        5 -> _body = ArticleBodyNodeAdapter.obj(
            true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The JSON id lands in playlistId, and toJson writes playlistId back under id.
    return GetClassicalPlaylistByIdQuery.PlaylistData(
      playlistId = _id,
      title = _title,
      url = _url,
      cmsImagePortrait = _cmsImagePortrait,
      cmsImageLandscape = _cmsImageLandscape,
      body = _body
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.PlaylistData) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("cms_image_portrait")
    ExternalUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsImagePortrait)
    writer.name("cms_image_landscape")
    LinkUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.cmsImageLandscape)
    writer.name("body")
    ArticleBodyNodeAdapter.obj(
        true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)
  }
}
