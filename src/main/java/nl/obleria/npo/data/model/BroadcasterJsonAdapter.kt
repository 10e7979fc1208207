/*
 * Converts Broadcaster to and from a JSON object with nullable logoUrl and name keys, skipping any
 * other key.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BroadcasterJsonAdapter(moshi: Moshi) : JsonAdapter<Broadcaster>() {
  /**
   * selectName returns the index of the key in this list, 0 for logoUrl and 1 for name, or -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logoUrl", "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logoUrl")

  /**
   * Broadcaster declares no defaults, so no mask is kept. A missing key and an explicit null both
   * give null, and the constructor is called directly.
   */
  public override fun fromJson(reader: JsonReader): Broadcaster {
    var logoUrl: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logoUrl = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Broadcaster(
        logoUrl = logoUrl,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value: Broadcaster?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value.logoUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Broadcaster").append(')') }
}
