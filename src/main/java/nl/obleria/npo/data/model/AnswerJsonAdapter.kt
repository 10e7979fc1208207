/*
 * Converts Answer to and from JSON with Moshi's streaming API. The id and text fields share a
 * non-null String adapter, while percentage uses a boxed Float adapter so that it may be null.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "percentage")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Float::class.javaObjectType selects java.lang.Float rather than primitive float, so this
     * adapter can read and write null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaObjectType, emptySet(), "percentage")

    override fun fromJson(reader: JsonReader): Answer {
        var id: String? = null
        var text: String? = null
        var percentage: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    // A JSON null or an absent key both leave percentage null. Unlike id and text,
                    // no error is raised.
                    percentage = nullableFloatAdapter.fromJson(reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object that lacks both id and text reports id.
        return Answer(id ?: throw Util.missingProperty("id", "id", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            percentage)
    }

    override fun toJson(writer: JsonWriter, value: Answer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value.id)
            name("text")
            stringAdapter.toJson(this, value.text)
            // Percentage is always written, as a JSON null when unset. Whether that null appears
            // in the output depends on the writer's serializeNulls setting.
            name("percentage")
            nullableFloatAdapter.toJson(this, value.percentage)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Answer)"
}
