/*
 * Converts Audio to and from a JSON object with the required strings transcoded and original,
 * using one non-null String adapter for both. fromJson accepts the keys in any order and skips
 * unknown ones. Once the object is closed, it checks that both keys were present.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioJsonAdapter(moshi: Moshi) : JsonAdapter<Audio>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transcoded", "original")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "transcoded")

    override fun fromJson(reader: JsonReader): Audio {
        var transcoded: String? = null
        var original: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for either key fails immediately instead of being stored, because
                // Audio's fields are non-null.
                0 -> transcoded = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transcoded",
                        "transcoded", reader)
                1 -> original = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original",
                        "original", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipName and then skipValue drops the unknown key together with its
                    // whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in declaration order, so if both keys are missing the error names
        // transcoded. For example, {"original":"x"} fails on transcoded.
        return Audio(
            transcoded = transcoded ?: throw Util.missingProperty("transcoded", "transcoded", reader),
            original = original ?: throw Util.missingProperty("original", "original", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Audio?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transcoded")
        stringAdapter.toJson(writer, value.transcoded)
        writer.name("original")
        stringAdapter.toJson(writer, value.original)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Audio").append(')')
    }
}
