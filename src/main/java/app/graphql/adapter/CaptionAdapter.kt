/*
 * Maps the single nullable "caption" field of GetLuisterHomeContentQuery.OnContinueListening to
 * and from JSON. fromJson keeps the last caption seen and leaves it null when the field is absent.
 * toJson always writes the field, null included.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery.OnContinueListening
import com.apollographql.apollo3.api.NullableStringAdapter

object CaptionAdapter : com.apollographql.apollo3.api.Adapter<OnContinueListening>{
  private val RESPONSE_NAMES = listOf("caption")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      OnContinueListening {
    var caption: kotlin.String? = null
    // The loop ends as soon as selectName returns anything but 0, which is how reading stops at
    // the object's end.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnContinueListening(caption)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OnContinueListening) {
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
  }
}
