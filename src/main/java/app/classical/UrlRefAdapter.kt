/*
 * Decodes and encodes a ProgramFields.RadioPhotoAssets2, an object whose only field is a nullable
 * url string.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlRefAdapter : Adapter<ProgramFields.RadioPhotoAssets2> {
  private val RESPONSE_KEYS = listOf(
      "url"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramFields.RadioPhotoAssets2 {
    var _url: String? = null
    // Only url is kept. {} and {"url": null} both give a null url, and if url repeats, the last
    // value wins.
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    return ProgramFields.RadioPhotoAssets2(
      url = _url
    )
  }

  /**
   * The url key is always written, as JSON null when url is null, inside an object the caller has
   * opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramFields.RadioPhotoAssets2) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
