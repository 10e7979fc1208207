/*
 * Converts CategoryBroadcaster to and from a JSON object with the keys slug and name, both
 * optional and nullable, reading and writing both through one shared nullable string adapter.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryBroadcasterJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryBroadcaster>() {

  private val options: JsonReader.Options = JsonReader.Options.of("slug", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  override fun fromJson(reader: JsonReader): CategoryBroadcaster {
    var slug: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for slug, 1 for name) or -1 for any other
      // key, whose name and value are then skipped; a missing key leaves the field null, and a
      // repeated key keeps its last value.
      when (reader.selectName(this.options)) {
        0 -> slug = this.nullableStringAdapter.fromJson(reader)
        1 -> name = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryBroadcaster(
        slug = slug,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: CategoryBroadcaster?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, slug first, and a null string goes through the nullable
    // adapter rather than failing.
    writer.beginObject()
    writer.name("slug")
    this.nullableStringAdapter.toJson(writer, value.slug)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "CategoryBroadcaster" + ")"
  }
}
