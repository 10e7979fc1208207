/*
 * Wraps the single playlist field of an article body block in GetClassicalPlaylistsQuery, reading
 * it with PlaylistItemAdapter and writing it back under the same key. The playlist object is read
 * as a buffered object through obj(true). PlaylistItemAdapter needs that buffering because it
 * rewinds the reader to read the object a second time.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Transforms data from generated GetClassicalPlaylistsQuery
 * into GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist
 */
object PlaylistFieldAdapter : Adapter<GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist> {
  private val RESPONSE_NAMES = listOf("playlist")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist {
    var playlist: GetClassicalPlaylistsQuery.Playlist? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the playlist object before PlaylistItemAdapter sees it, which is what
        // lets that adapter call rewind. nullable() turns a JSON null into a null playlist.
        0 -> playlist = PlaylistItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // When the key is missing, playlist stays null and the result is built with a null playlist
    // instead of failing.
    return GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist(
      playlist = playlist
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist) {
    writer.name("playlist")
    // The read path in fromJson uses this same PlaylistItemAdapter.obj(true) chain, so change both
    // together.
    PlaylistItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playlist)
  }
}
