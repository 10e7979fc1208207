/*
 * Converts PollResultBody to and from a JSON object whose single key, poll_result, holds a
 * PollResult handled by an adapter taken from moshi. fromJson skips unknown keys and throws when
 * poll_result is null or absent. toJson refuses a null value and writes only that one key.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollResultBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollResultBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("poll_result")

    private val pollResultAdapter: JsonAdapter<PollResult> = moshi.adapter(PollResult::class.java,
        emptySet(), "result")

    override fun fromJson(reader: JsonReader): PollResultBody {
        var result: PollResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // If poll_result appears twice, the later value replaces the earlier one.
                0 -> result = pollResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "poll_result", reader)
            }
        }
        reader.endObject()
        // Construction is direct, with no reflection or mask, because the one parameter has no
        // default.
        return PollResultBody(
            result ?: throw Util.missingProperty("result", "poll_result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PollResultBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("poll_result")
            this.pollResultAdapter.toJson(writer, value.result)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for the class name and 1 for
        // ")".
        val stringBuilder = StringBuilder(36)
        stringBuilder.append("GeneratedJsonAdapter(").append("PollResultBody").append(')')
        return stringBuilder.toString()
    }
}
