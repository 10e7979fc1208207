/*
 * Converts Subject to and from a JSON object with the keys "name", "id" and "selected", all of
 * which are required. fromJson collects each value into a nullable local, skipping unknown keys.
 * It then builds the Subject only if all three were seen, throwing for the first one missing. An
 * explicit JSON null for any key is rejected as soon as it is read.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated JsonAdapter for Subject. */
class SubjectJsonAdapter(moshi: Moshi) : JsonAdapter<Subject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "selected")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")
  /**
   * Adapters for the primitive long and boolean types, so each value must be a JSON number or
   * boolean.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      setOf(), "id")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      setOf(), "selected")

  override fun fromJson(reader: JsonReader): Subject {
    var name: String? = null
    var id: Long? = null
    var selected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; only the last one reaches the constructor.
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull here, which is separate from the missingProperty error
        // thrown later when the key is absent altogether.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                "selected", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks the properties in the order name, id, selected; for example, an object holding only
    // "id" fails on name first.
    return Subject(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Subject?) {
    // Null values are refused; wrap the adapter with nullSafe() to write them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("selected")
    booleanAdapter.toJson(writer, value.selected)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(Subject)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Subject").append(')') }
}
