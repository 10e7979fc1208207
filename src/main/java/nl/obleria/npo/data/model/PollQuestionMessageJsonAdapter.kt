/*
 * Reads and writes PollQuestionMessage JSON by hand, matching keys to indices in options and
 * passing each value to an adapter for its type. fromJson gathers the fields, then builds the
 * object through the Kotlin default-argument constructor, which is looked up once by reflection
 * and cached in constructorRef. A bit mask tells that constructor which defaults to apply. toJson
 * writes the six JSON properties and never touches status or vote.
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

class PollQuestionMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollQuestionMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "origin", "from",
        "body", "notify_user", "created_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "origin")

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java,
        emptySet(), "author")

    private val pollQuestionBodyAdapter: JsonAdapter<PollQuestionBody> =
        moshi.adapter(PollQuestionBody::class.java, emptySet(), "body")

    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        Types.getFieldJsonQualifierAnnotations(PollQuestionMessageJsonAdapter::class.java,
            "booleanAtBooleanIntAdapter"), "notifyUser")

    private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, Types.getFieldJsonQualifierAnnotations(
            PollQuestionMessageJsonAdapter::class.java, "nullableDateAtDateInSecondsAdapter"), "created")

    @Volatile
    private var constructorRef: Constructor<PollQuestionMessage>? = null

    override fun fromJson(reader: JsonReader): PollQuestionMessage {
        var id: Int? = null
        var origin: String? = null
        var author: Author? = null
        var body: PollQuestionBody? = null
        var notifyUser: Boolean? = null
        var created: Date? = null
        // A set bit tells the default constructor to use that parameter's default. Starting at -1
        // sets every bit, so status and vote always get MessageState.DEFAULT and null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for a required key throws here. An absent key is reported after the
                // loop as a missing property. If a key repeats, the later value overwrites the
                // earlier one.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)

                2 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "from", reader)
                    // Clearing bit 2, author's position, makes the constructor use the parsed
                    // author: -1 and 0xfffffffb gives 0xfffffffb. Without "from", the bit stays
                    // set and getDefaultAuthor() supplies the author.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> body = pollQuestionBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)

                4 -> notifyUser = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyUser", "notify_user", reader)

                // created is the only nullable field, so an explicit null and an absent key both
                // leave it null.
                5 -> { created = nullableDateAtDateInSecondsAdapter.fromJson(reader); }
            }
        }
        reader.endObject()
        // Finds the synthetic constructor, which takes the extra mask Int and marker parameters.
        // Two threads racing here only repeat the same lookup before the result is cached.
        val localConstructor: Constructor<PollQuestionMessage> = this.constructorRef ?:
        PollQuestionMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Author::class.java, PollQuestionBody::class.java,
            Boolean::class.javaPrimitiveType, Date::class.java, MessageState::class.java,
            PollVote::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
        // status and vote are passed as null because their mask bits stay set. author may be null
        // for the same reason, and the final null fills the marker slot.
        return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
            origin ?: throw Util.missingProperty("origin", "origin", reader), author
            , body ?: throw Util.missingProperty("body", "body", reader), notifyUser ?: throw Util.missingProperty("notifyUser", "notify_user", reader),
            created, null, null, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PollQuestionMessage?) {
        // A null value throws instead of writing JSON null, so callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.intAdapter.toJson(writer, value.id)
            writer.name("origin")
            this.stringAdapter.toJson(writer, value.origin)
            writer.name("from")
            this.authorAdapter.toJson(writer, value.author)
            writer.name("body")
            this.pollQuestionBodyAdapter.toJson(writer, value.body)
            writer.name("notify_user")
            this.booleanAtBooleanIntAdapter.toJson(writer, value.notifyUser)
            writer.name("created_at")
            this.nullableDateAtDateInSecondsAdapter.toJson(writer, value.created)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name and 1 for
        // ")".
        val stringBuilder = StringBuilder(41)
        stringBuilder.append("GeneratedJsonAdapter(").append("PollQuestionMessage").append(')')
        return stringBuilder.toString()
    }
}
