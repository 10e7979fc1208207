/*
 * Converts Directories to and from a JSON object whose keys "spotify", "google_podcasts" and
 * "apple_podcasts" map to three nullable string properties. Reading walks the object key by key,
 * keeps the last value seen for each known key and skips unknown ones. Writing emits the three
 * keys in a fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DirectoriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Directories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("spotify", "google_podcasts",
      "apple_podcasts")

  /**
   * One nullable string adapter serves all three properties, because they share the same type and
   * nullability.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "spotify")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Directories").append(')') }

  override fun fromJson(reader: JsonReader): Directories {
    var spotify: String? = null
    var googlePodcasts: String? = null
    var applePodcasts: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The index returned is the position of the key in options, so 0 is "spotify", 1
      // "google_podcasts" and 2 "apple_podcasts"; keeping the two lists in step is required.
      when (reader.selectName(options)) {
        0 -> spotify = nullableStringAdapter.fromJson(reader)
        1 -> googlePodcasts = nullableStringAdapter.fromJson(reader)
        2 -> applePodcasts = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that are absent or null in the JSON leave their property null, so an empty object
    // yields Directories(null, null, null).
    return Directories(
        spotify = spotify,
        googlePodcasts = googlePodcasts,
        applePodcasts = applePodcasts
    )
  }

  override fun toJson(writer: JsonWriter, value_: Directories?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("spotify")
    nullableStringAdapter.toJson(writer, value_.spotify)
    writer.name("google_podcasts")
    nullableStringAdapter.toJson(writer, value_.googlePodcasts)
    writer.name("apple_podcasts")
    nullableStringAdapter.toJson(writer, value_.applePodcasts)
    writer.endObject()
  }
}
