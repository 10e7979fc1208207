/*
 * Converts SuggestionBody to and from a JSON object whose only recognised key is "suggestions".
 * The list itself goes through a Moshi adapter for List<Suggestion>, and through it each element
 * goes to whatever adapter Moshi holds for Suggestion. Reading records in a bit mask whether the
 * key appeared. It then builds the object through SuggestionBody's defaults constructor, which is
 * looked up once and cached in constructorRef.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

    private val listOfSuggestionAdapter: JsonAdapter<List<Suggestion>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Suggestion::class.java
            ), emptySet(), "suggestions"
        )

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionBody)"

    override fun fromJson(reader: JsonReader): SuggestionBody {
        var suggestions: List<Suggestion>? = null
        // Every bit starts set, meaning "use the default"; reading suggestions clears bit 0, so -1
        // becomes -2 and the parsed list is passed on instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default; only
                    // an absent key leads to the default.
                    suggestions =
                        listOfSuggestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "suggestions", "suggestions", reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every parameter whose mask bit is still set.
        @Suppress("UNCHECKED_CAST")
        val constructor: Constructor<SuggestionBody> =
            this.constructorRef ?: @Suppress("DEPRECATION")
            SuggestionBody::class.java.getDeclaredConstructor(
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return constructor.newInstance(suggestions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SuggestionBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestions")
        listOfSuggestionAdapter.toJson(writer, value.suggestions)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<SuggestionBody>? = null
}
