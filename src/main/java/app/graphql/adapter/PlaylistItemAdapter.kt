/*
 * Reads a playlist object in two passes: first only its __typename, then, after a rewind, the
 * whole object again through ClassicalPlaylistsOverviewFieldsAdapter. toJson writes __typename and
 * then lets the fragment adapter add its fields to the same JSON object, without nesting them.
 */
package app.graphql.adapter

import app.classical.ClassicalPlaylistsOverviewFieldsAdapter
import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object PlaylistItemAdapter : Adapter<GetClassicalPlaylistsQuery.Playlist> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery.Playlist {
    var typename: kotlin.String? = null
    while (true) {
      // Only __typename is matched here, and the loop ends on the first other result, leaving the
      // remaining fields for the second pass.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    // This second pass depends on the reader having been buffered, which PlaylistFieldAdapter
    // arranges by reading through obj(true).
    val classicalPlaylistsOverviewFields = ClassicalPlaylistsOverviewFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A playlist without __typename throws NullPointerException at !!, after the fragment has
    // already been read.
    return GetClassicalPlaylistsQuery.Playlist(
      typename = typename!!,
      classicalPlaylistsOverviewFields = classicalPlaylistsOverviewFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery.Playlist) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No key is written for the fragment, so its fields sit beside __typename in one object.
    ClassicalPlaylistsOverviewFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalPlaylistsOverviewFields)
  }
}
