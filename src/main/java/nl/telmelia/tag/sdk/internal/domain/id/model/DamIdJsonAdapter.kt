/*
 * Converts DamId to and from a JSON object with the keys id and createdAt. Each value is handed to
 * a String or Long adapter taken from the given Moshi instance. Reading gathers both fields in
 * whatever key order they arrive and skips unknown keys before building DamId. Writing always
 * emits id first, then createdAt.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class DamIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DamId>() {
    /**
     * selectName returns the position in this list, so 0 means id and 1 means createdAt, while any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeOfCreation")

    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(").append("DamId").append(')')
        }

    /**
     * Throws if either key holds a JSON null or is absent, and if a key repeats, the last value
     * read is the one kept.
     */
    override fun fromJson(reader: JsonReader): DamId {
        var value_: String? = null
        var timeOfCreation: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value_ =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "id", reader)
                }

                1 -> {
                    timeOfCreation =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeOfCreation", "createdAt", reader)
                }

                -1 -> {
                    // Both the unmatched name and its value must be consumed, or the reader would
                    // stay mid-entry when hasNext runs again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DamId(
            value_ ?: throw Util.missingProperty("value__", "id", reader),
            timeOfCreation ?: throw Util.missingProperty("timeOfCreation", "createdAt", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DamId?,
    ) {
        // A null DamId cannot be written here, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.value)
        writer.name("createdAt")
        longAdapter.toJson(writer, value_.timeOfCreation)
        writer.endObject()
    }
}
