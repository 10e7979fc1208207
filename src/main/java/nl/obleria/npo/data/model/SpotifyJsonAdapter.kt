/*
 * Reads a JSON object into Spotify, keeping only the "id" key and skipping every other key, and
 * writes it back as an object with that one key. An absent id and an explicit JSON null both give
 * a null id, because the variable starts as null and the adapter is nullable.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JsonAdapter for Spotify. */
class SpotifyJsonAdapter(moshi: Moshi) : JsonAdapter<Spotify>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "id")

  override fun fromJson(reader: JsonReader): Spotify {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "id" appears more than once, the last value wins.
        0 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Spotify(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: Spotify?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(Spotify)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Spotify").append(')') }
}
