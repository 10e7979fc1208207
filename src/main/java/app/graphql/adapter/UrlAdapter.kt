/*
 * Converts Playlists.Url to and from JSON, carrying one nullable string under the name url.
 */
package app.graphql.adapter

import app.graphql.Playlists
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlAdapter : Adapter<Playlists.Url> {
  private val RESPONSE_NAMES = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Playlists.Url {
    var _url: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // JSON null and a missing url key both give a null url; any selectName result but 0 ends
        // the loop.
        0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Playlists.Url(
      url = _url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Playlists.Url) {
    writer.name("url")
    // Writes url even when it is null, so the output always contains the key.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
