/*
 * Decodes and encodes the image object behind ClassicalPerformancesFields.Image, whose only field
 * is a nullable url string.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageRefAdapter : Adapter<ClassicalPerformancesFields.Image> {
  private val RESPONSE_KEYS = listOf(
      "url"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformancesFields.Image {
    var _url: String? = null
    // Only url is kept. {} and {"url": null} both give an Image whose url is null, and a repeated
    // url keeps its last value.
    value@while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@value
      }
    }
    return ClassicalPerformancesFields.Image(
      url = _url
    )
  }

  /**
   * A null url is written as "url": null, so the key appears in every output, inside an object the
   * caller has opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformancesFields.Image) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
