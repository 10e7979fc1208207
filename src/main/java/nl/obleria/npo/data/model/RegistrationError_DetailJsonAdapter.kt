/*
 * Converts RegistrationError.Detail to and from a JSON object with the string keys field and
 * message. Reading matches keys by their position in options, skips unknown keys and builds Detail
 * only after the object closes.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationError_DetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationError.Detail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("field", "message")

  /**
   * One String adapter serves both values. It is requested with the name field but is also used
   * for message.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "field")

  override fun fromJson(reader: JsonReader): RegistrationError.Detail {
    var field: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails at once with unexpectedNull, while an absent key fails
        // only after endObject, with missingProperty.
        0 -> field = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field", "field",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, field email, message x and an extra key code 1 give Detail with email and x,
    // and code is skipped.
    return RegistrationError.Detail(
        field = field ?: throw Util.missingProperty("field", "field", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationError.Detail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    stringAdapter.toJson(writer, value.field)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RegistrationError.Detail)"
}
