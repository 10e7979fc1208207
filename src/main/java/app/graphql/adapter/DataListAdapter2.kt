/*
 * Reads and writes the playlist container, whose only key is "data". Each array element is passed
 * to ContentItemAdapter inside an object wrapper.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery.CmsPlaylists
import app.graphql.GetClassicalPlaylistsQuery.PlaylistData
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataListAdapter2 : com.apollographql.apollo3.api.Adapter<CmsPlaylists>{
  private val RESPONSE_NAMES = listOf("data") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      CmsPlaylists {
    var data: List<PlaylistData>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only the list as a whole is nullable, so "data": null gives null. The elements have no
        // nullable(), so each one must be an object rather than null.
        0 -> data = ContentItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CmsPlaylists(data)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CmsPlaylists) {
    writer.name("data")
    ContentItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
