package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Transforms data from generated GetClassicalPlaylistsQuery
 * into GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist
 */
object PlaylistFieldAdapter : b_2<GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist> {
  private val RESPONSE_NAMES = listOf("playlist")

  /**
   * Branch numbers index RESPONSE_NAMES. A response without playlist yields an object whose
   * playlist is null.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist {
    var playlist: GetClassicalPlaylistsQuery.Playlist? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> playlist = d_2.b(d_2.c(PlaylistItemAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist(
      playlist = playlist
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetClassicalPlaylistsQuery.OnCmsArticleBodyClassicalPlaylist) {
    writer.j1("playlist")
    // The read path in a uses this same d_2.c(PlaylistItemAdapter, true) chain, so change both
    // together.
    d_2.b(d_2.c(PlaylistItemAdapter, true)).b(writer, customScalarAdapters, value.playlist)
  }
}
