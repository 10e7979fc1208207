/*
 * Maps an image object with a single optional url field to CmsImageLandscape and back.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery.CmsImageLandscape
import com.apollographql.apollo3.api.NullableStringAdapter

/**
 * Expects the reader to be already inside the object; neither method begins or ends it.
 */
object UrlAdapter3 : com.apollographql.apollo3.api.Adapter<CmsImageLandscape> {
  private val RESPONSE_NAMES = listOf("url") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      CmsImageLandscape {
    var url: kotlin.String? = null

    // selectName gives 0 only for url, and any other result ends the loop, so an object without
    // url yields CmsImageLandscape(null).
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CmsImageLandscape(url)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CmsImageLandscape) {
    // The name is always written, so a null url comes out as an explicit "url": null rather than
    // being left out.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
