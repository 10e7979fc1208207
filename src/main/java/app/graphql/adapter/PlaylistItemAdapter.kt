package app.graphql.adapter

import app.classical.ClassicalPlaylistsOverviewFieldsAdapter
import app.graphql.GetClassicalPlaylistsQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object PlaylistItemAdapter : b_2<GetClassicalPlaylistsQuery.Playlist> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Only __typename is read here. Every other field comes from
   * ClassicalPlaylistsOverviewFieldsAdapter after the rewind. A missing __typename makes
   * typename!! throw NullPointerException.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetClassicalPlaylistsQuery.Playlist {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val classicalPlaylistsOverviewFields = ClassicalPlaylistsOverviewFieldsAdapter.fromJson(reader, customScalarAdapters)
    return GetClassicalPlaylistsQuery.Playlist(
      typename = typename!!,
      classicalPlaylistsOverviewFields = classicalPlaylistsOverviewFields
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetClassicalPlaylistsQuery.Playlist) {
    writer.j1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // Overview fields follow __typename through the same writer, with no key of their own.
    ClassicalPlaylistsOverviewFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalPlaylistsOverviewFields)
  }
}
