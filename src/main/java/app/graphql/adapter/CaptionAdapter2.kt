/*
 * Converts a live item's one-key object to and from JSON. fromJson keeps the "caption" value that
 * selectName finds, and toJson writes the same key back. The opening and closing braces are not
 * written here; they come from an obj() wrapper in the caller.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery.OnLive
import com.apollographql.apollo3.api.NullableStringAdapter

object CaptionAdapter2 : com.apollographql.apollo3.api.Adapter<OnLive>{
  /**
   * Index 0 in this list must match the 0 branch in fromJson.
   */
  private val RESPONSE_NAMES = listOf("caption") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      OnLive {
    var caption: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing "caption" key and "caption": null both give an OnLive whose caption is null.
    return OnLive(caption)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OnLive) {
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
  }
}
