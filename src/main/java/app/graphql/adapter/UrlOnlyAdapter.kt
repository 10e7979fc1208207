/*
 * Reads and writes UrlData, whose only field is a nullable "url". The surrounding braces come from
 * the caller's obj() wrapper, not from this adapter.
 */
package app.graphql.adapter

import app.graphql.PerformanceResponse.UrlData
import com.apollographql.apollo3.api.NullableStringAdapter

object UrlOnlyAdapter : com.apollographql.apollo3.api.Adapter<UrlData>{
  private val RESPONSE_NAMES = listOf("url") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      UrlData {
    var url: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // selectName skips keys other than "url", and the loop breaks once no listed key remains.
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UrlData(url)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: UrlData) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
