/*
 * Converts a performance source link, an object with a single nullable "url", to and from
 * PerformanceSourceLink. It reads by index-matched keys and writes a fixed key.
 */
package app.graphql.adapter

import app.graphql.PerformanceResponse.PerformanceSourceLink
import com.apollographql.apollo3.api.NullableStringAdapter

object UrlHolderAdapter : com.apollographql.apollo3.api.Adapter<PerformanceSourceLink>{
  private val RESPONSE_NAMES = listOf("url") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      PerformanceSourceLink {
    var url: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing "url" key and "url": null both give a link whose url is null.
    return PerformanceSourceLink(url)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: PerformanceSourceLink) {
    writer.name("url")
    // The key is always written, and a null url becomes JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
