/*
 * Converts Suggestion to and from a JSON object with the keys "text" and "type", reading each
 * value through the Moshi adapter for its type. Both keys are required. fromJson loops over the
 * object's names and fills local nullable slots. It builds Suggestion only after endObject, when
 * absent keys can be told apart from present ones.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Suggestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "text"
    )

    private val typeAdapter: JsonAdapter<Suggestion.SuggestionType> =
        moshi.adapter<Suggestion.SuggestionType>(
            Suggestion.SuggestionType::class.java,
            emptySet(), "type"
        )

    override fun toString(): String = "GeneratedJsonAdapter(Suggestion)"

    /**
     * An explicit null for either key fails at once with unexpectedNull, while a key that never
     * appeared fails after the loop with missingProperty; if a key repeats, the later value wins.
     */
    override fun fromJson(reader: JsonReader): Suggestion {
        var text: String? = null
        var type: Suggestion.SuggestionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text", "text", reader
                )
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Suggestion(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Writes text before type and writes both, since neither property is nullable.
     */
    override fun toJson(writer: JsonWriter, value: Suggestion?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
