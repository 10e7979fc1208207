/*
 * Reads and writes CoverInfoScreen as a JSON object with one required "url" string, using Moshi's
 * streaming reader and writer. Keys other than "url" are skipped while reading. A null or missing
 * "url" makes reading fail. Writing a null value throws instead of emitting JSON null.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoverInfoScreenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoverInfoScreen>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CoverInfoScreen").append(')') }

  override fun fromJson(reader: JsonReader): CoverInfoScreen {
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "url" appeared more than once, the last value read is kept, since each match overwrites
    // the local variable.
    return CoverInfoScreen(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoverInfoScreen?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
