/*
 * Reads and writes a playlist's portrait image as a single nullable "url", using a
 * select-and-break loop over one key name.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery.CmsImagePortrait
import com.apollographql.apollo3.api.NullableStringAdapter

object UrlWrapperAdapter : com.apollographql.apollo3.api.Adapter<CmsImagePortrait> {
  private val RESPONSE_NAMES = listOf("url") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      CmsImagePortrait {
    var url: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "url" appears twice, the later value is kept, because each match overwrites the local.
    return CmsImagePortrait(url)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CmsImagePortrait) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
