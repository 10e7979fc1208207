/*
 * Reads and writes Photo as a JSON object holding two string fields, "thumbnail" and "original". A
 * single String adapter, obtained from Moshi at construction, serves both fields. fromJson
 * collects each field into a nullable local and builds Photo only after endObject, so the whole
 * object is consumed before construction.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "original")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): Photo {
        var thumbnail: String? = null
        var original: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"original":"b","x":1,"thumbnail":"a"} selectName yields 1, then -1 (skipped),
            // then 0, so both fields are filled regardless of order.
            when (reader.selectName(options)) {
                0 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                1 -> original = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original", "original", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required; if either key never appeared, missingProperty is thrown naming
        // it.
        return Photo(
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            original = original ?: throw Util.missingProperty("original", "original", reader)
        )
    }

    /**
     * Rejects null rather than emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Photo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.name("original")
        stringAdapter.toJson(writer, value.original)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Photo").append(')')
    }
}
