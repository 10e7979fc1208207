/*
 * Builds a GetClassicalPlaylistByIdQuery.Playlist in two passes over one object. The first pass
 * pulls out __typename; after a rewind, ClassicalPlaylistAdapter reads the object again from its
 * start. The rewind works only on a reader that can replay the object, such as the buffered reader
 * obj(true) supplies. toJson writes __typename and then ClassicalPlaylistAdapter's keys into the
 * same open object.
 */
package app.graphql.adapter

import app.classical.ClassicalPlaylistAdapter
import app.graphql.GetClassicalPlaylistByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HomepageFeedFragmentAdapter: Adapter<GetClassicalPlaylistByIdQuery.Playlist> {
  private val RESPONSE_NAMES = listOf(
  "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistByIdQuery.Playlist {
    var typename: String? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
          }
      }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val classicalPlaylistFields = ClassicalPlaylistAdapter.fromJson(reader, customScalarAdapters)

    // __typename must be present with a string value; if the key is missing, typename stays null
    // and the !! throws.
    return GetClassicalPlaylistByIdQuery.Playlist(
    typename = typename!!,
    classicalPlaylistFields = classicalPlaylistFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistByIdQuery.Playlist) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ClassicalPlaylistAdapter.toJson(writer, customScalarAdapters, value.classicalPlaylistFields)
  }
}
