/*
 * Reads and writes RegistrationError as a JSON object with a single errors key that holds an array
 * of Detail objects. The list adapter is requested from Moshi for List of Detail, so each element
 * is handled by whatever adapter Moshi resolves for Detail. Unknown keys are skipped, and errors
 * must be present and non-null.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegistrationErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val listOfDetailAdapter: JsonAdapter<List<RegistrationError.Detail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RegistrationError.Detail::class.java),
      emptySet(), "errors")

  override fun fromJson(reader: JsonReader): RegistrationError {
    var errors: List<RegistrationError.Detail>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errors = listOfDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
            "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an errors value of an empty array gives an empty list, while an object without
    // errors throws missingProperty.
    return RegistrationError(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfDetailAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RegistrationError)"
}
