/*
 * Converts GetClassicalPlaylistByIdQuery.CmsPlaylists to and from JSON; its data array holds
 * playlist entries, each read and written by ArticleItemAdapter.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemListDataAdapter : Adapter<GetClassicalPlaylistByIdQuery.CmsPlaylists> {
  private val RESPONSE_NAMES = listOf("data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.CmsPlaylists {
    var _data: List<GetClassicalPlaylistByIdQuery.PlaylistData>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Elements are wrapped as objects but not as nullable, so the array may be null while each
        // entry must be a JSON object; a missing data key leaves data null.
        0 -> _data = ArticleItemAdapter.obj().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetClassicalPlaylistByIdQuery.CmsPlaylists(
      data = _data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.CmsPlaylists) {
    // Uses the same wrapper chain as fromJson, so both directions agree on the array's shape.
    writer.name("data")
    ArticleItemAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.data)
  }
}
