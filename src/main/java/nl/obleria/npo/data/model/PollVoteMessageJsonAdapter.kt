/*
 * Converts PollVoteMessage to and from JSON with Moshi. fromJson matches each key against options,
 * hands its value to a typed adapter, and then builds the message. It builds it through a
 * synthetic constructor that takes a bitmask of defaulted parameters; that constructor is found by
 * reflection once and cached in constructorRef. toJson writes the six keys in a fixed order.
 * Unknown keys are skipped, and required keys that are missing or null throw.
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
import java.util.Objects

class PollVoteMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PollVoteMessage>() {

    /**
     * selectName returns the position of a key in this list, and fromJson uses that position to
     * pick its branch. Reordering the list changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "origin",
        "from",
        "body",
        "notify_user",
        "created_at"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "origin"
    )

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(
        Author::class.java,
        emptySet(),
        "author"
    )

    private val pollVoteAdapter: JsonAdapter<PollVote> = moshi.adapter(
        PollVote::class.java,
        emptySet(),
        "body"
    )

    /**
     * The qualifier annotations are read reflectively from this field by name and passed to Moshi
     * along with the type to select the adapter.
     */
    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        Types.getFieldJsonQualifierAnnotations(
            PollVoteMessageJsonAdapter::class.java,
            "booleanAtBooleanIntAdapter"
        ),
        "notifyUser"
    )

    /**
     * This is the only adapter whose null result is kept, so created_at may be null or absent.
     */
    private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        Types.getFieldJsonQualifierAnnotations(
            PollVoteMessageJsonAdapter::class.java,
            "nullableDateAtDateInSecondsAdapter"
        ),
        "created"
    )

    /**
     * Marked volatile so that a constructor cached by one thread is visible to others. A race only
     * repeats the reflective lookup.
     */
    @Volatile
    @Suppress("CAST_NEVER_SUCCEEDS")
    private var constructorRef: Constructor<PollVoteMessage>? = null

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun fromJson(reader: JsonReader): PollVoteMessage {
        var id: Int? = null
        var origin: String? = null
        var author: Author? = null
        var pollVote: PollVote? = null
        var notifyUser: Boolean? = null
        var created: Date? = null

        // A set bit i means constructor parameter i takes its default. The mask starts at -1, with
        // every bit set. Reading from clears bit 2 and gives 0xfffffffb, so author is passed as
        // read, while status always stays defaulted.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key's value is also skipped, so the reader lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                }
                2 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "from", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pollVote = pollVoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                }
                4 -> {
                    notifyUser = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyUser", "notify_user", reader)
                }
                5 -> {
                    // No null check here: an explicit null leaves created null, the same as an
                    // absent key.
                    created = nullableDateAtDateInSecondsAdapter.fromJson(reader)
                }
                else -> {
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<PollVoteMessage>? = constructorRef
        if (localConstructor == null) {
            // The synthetic constructor takes the seven properties, then the Int mask and a
            // marker.
            localConstructor = PollVoteMessage::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Author::class.java,
                PollVote::class.java,
                Boolean::class.java,
                Date::class.java,
                MessageState::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // Missing required keys are only reported here, after the whole object has been read.
        // author and status may be null here because their mask bits select defaults.
        return localConstructor!!.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            origin ?: throw Util.missingProperty("origin", "origin", reader),
            author,
            pollVote ?: throw Util.missingProperty("body", "body", reader),
            notifyUser ?: throw Util.missingProperty("notifyUser", "notify_user", reader),
            created,
            null,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PollVoteMessage?) {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value!!.messageId)
        writer.name("origin")
        stringAdapter.toJson(writer, value.text)
        writer.name("from")
        authorAdapter.toJson(writer, value.sender)
        writer.name("body")
        pollVoteAdapter.toJson(writer, value.body)
        writer.name("notify_user")
        // status is never written, so it does not survive a round trip.
        booleanAtBooleanIntAdapter.toJson(writer, value.notifyUser)
        writer.name("created_at")
        nullableDateAtDateInSecondsAdapter.toJson(writer, value.sentDate)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(")
            append("PollVoteMessage")
            append(')')
        }.toString()
    }
}
