/*
 * Converts SuggestionMessage to and from a JSON object with six keys, mapping the JSON names
 * "from", "notify_user" and "created_at" onto the properties author, notifyUser and created. Each
 * value goes through its own Moshi adapter. The boolean and date adapters are requested with the
 * qualifier annotations found on the matching fields of this class, so the qualified adapters
 * registered in Moshi decide how those values look in JSON. fromJson collects values into nullable
 * locals, then calls SuggestionMessage's defaults constructor, cached in constructorRef, so that
 * author, status and responded can fall back to their defaults. toJson reads values back through
 * the public getters and never writes status or responded.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class SuggestionMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionMessage>() {
    /**
     * selectName returns the position of a matched key in this list, and the when branches in
     * fromJson rely on it, so reordering these names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "origin",
        "from",
        "body",
        "notify_user",
        "created_at"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "origin"
    )

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter<Author>(
        Author::class.java,
        emptySet(), "author"
    )

    private val suggestionBodyAdapter: JsonAdapter<SuggestionBody> =
        moshi.adapter<SuggestionBody>(
            SuggestionBody::class.java,
            emptySet(), "body"
        )

    /**
     * Types.getFieldJsonQualifierAnnotations reads the JsonQualifier annotations declared on the
     * field with the given name in this class, so renaming the property without keeping the name
     * string in step makes that lookup fail.
     */
    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        Types.getFieldJsonQualifierAnnotations(
            SuggestionMessageJsonAdapter::class.java,
            "booleanAtBooleanIntAdapter"
        ), "notifyUser"
    )

    private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date> =
        moshi.adapter<Date>(
            Date::class.java,
            Types.getFieldJsonQualifierAnnotations(
                SuggestionMessageJsonAdapter::class.java,
                "nullableDateAtDateInSecondsAdapter"
            ), "created"
        )

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionMessage)"

    override fun fromJson(reader: JsonReader): SuggestionMessage {
        var id: Int? = null
        var origin: String? = null
        var author: Author? = null
        var body: SuggestionBody? = null
        var notifyUser: Boolean? = null
        var created: Date? = null
        // Bit i stands for constructor parameter i, and only author's bit 2 is ever cleared. With
        // "from" present the mask becomes -1 and 0xfffffffb, that is -5; without it the mask stays
        // -1. In both cases status and responded keep their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "origin", "origin", reader
                )
                2 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "author", "from", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> body = suggestionBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "body", "body", reader
                )
                4 -> notifyUser = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notifyUser", "notify_user", reader
                )
                // created is the one value that may be null in JSON; an absent key also leaves it
                // null.
                5 -> created = nullableDateAtDateInSecondsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in author, status and responded where their mask bits are set.
        @Suppress("UNCHECKED_CAST")
        val constructor: Constructor<SuggestionMessage> =
            this.constructorRef ?: @Suppress("DEPRECATION")
            SuggestionMessage::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Author::class.java,
                SuggestionBody::class.java,
                Boolean::class.javaPrimitiveType,
                Date::class.java,
                MessageState::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The nulls passed for status and responded are ignored because their mask bits stay set,
        // and author is null here only when "from" was absent, in which case getDefaultAuthor()
        // supplies it.
        return constructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
            origin ?: throw Util.missingProperty("origin", "origin", reader),
            author,
            body ?: throw Util.missingProperty("body", "body", reader),
            notifyUser ?: throw Util.missingProperty(
                "notifyUser", "notify_user",
                reader
            ),
            created,
            null,
            null,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SuggestionMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.messageId)
        writer.name("origin")
        stringAdapter.toJson(writer, value.text)
        writer.name("from")
        authorAdapter.toJson(writer, value.sender)
        writer.name("body")
        suggestionBodyAdapter.toJson(writer, value.getBody())
        writer.name("notify_user")
        booleanAtBooleanIntAdapter.toJson(writer, value.isNotifyUser())
        writer.name("created_at")
        nullableDateAtDateInSecondsAdapter.toJson(writer, value.sentDate)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<SuggestionMessage>? = null
}
