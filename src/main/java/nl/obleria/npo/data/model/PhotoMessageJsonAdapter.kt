/*
 * Converts PhotoMessage to and from JSON, mapping author to "from", notifyUser to "notify_user"
 * and created to "created_at", and leaving status out. Because author, notifyUser and status have
 * Kotlin defaults, fromJson does not call the primary constructor. Instead it records which
 * optional keys appeared in a bit mask and calls Kotlin's synthetic defaults constructor by
 * reflection, caching that constructor in a volatile field. toJson writes all six keys in a fixed
 * order.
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

class PhotoMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "origin", "from", "body", "notify_user", "created_at"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "origin")

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(), "author")

    private val photoBodyAdapter: JsonAdapter<PhotoBody> = moshi.adapter(PhotoBody::class.java, emptySet(), "body")

    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, Types.getFieldJsonQualifierAnnotations(PhotoMessageJsonAdapter::class.java, "booleanAtBooleanIntAdapter"), "notifyUser")

    private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, Types.getFieldJsonQualifierAnnotations(PhotoMessageJsonAdapter::class.java, "nullableDateAtDateInSecondsAdapter"), "created")

    /**
     * Filled on the first fromJson call; concurrent first calls may each look it up and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PhotoMessage>? = null

    override fun fromJson(reader: JsonReader): PhotoMessage {
        // false is only a placeholder; the mask bit for notifyUser decides whether it or the
        // declared default is used.
        var notifyUser = false
        reader.beginObject()
        // Each set bit tells the defaults constructor to use the declared default for the
        // parameter at that position. Starting at -1 means every default applies unless its key is
        // read.
        var mask = -1
        var id: Int? = null
        var origin: String? = null
        var author: Author? = null
        var body: PhotoBody? = null
        var created: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                2 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "from", reader)
                    // Clears bit 2, since author is the third parameter, so the parsed value
                    // replaces getDefaultAuthor().
                    mask = mask and 0x00000004.inv()
                }
                3 -> body = photoBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                4 -> {
                    notifyUser = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyUser", "notify_user", reader)
                    // Clears bit 4 for notifyUser, the fifth parameter. For example, JSON with
                    // "from" but no "notify_user" ends with mask = -1 and ~4 = 0xFFFFFFFB, so
                    // author comes from JSON while notifyUser and status take their defaults.
                    mask = mask and 0x00000010.inv()
                }
                // Unlike the other keys, an explicit null is accepted here, and a missing key also
                // leaves created null.
                5 -> created = nullableDateAtDateInSecondsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the primary constructor, followed by the mask Int and the
        // marker type that selects the synthetic defaults constructor.
        val localConstructor: Constructor<PhotoMessage> = constructorRef ?:
        PhotoMessage::class.java.getDeclaredConstructor(
                Int::class.java, String::class.java, Author::class.java, PhotoBody::class.java,
                Boolean::class.java, Date::class.java, MessageState::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bit 6 is never cleared, so the null passed for status is replaced by
        // MessageState.DEFAULT. The trailing null fills the marker slot. Missing id, origin or
        // body throw before construction.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                origin ?: throw Util.missingProperty("origin", "origin", reader),
                author,
                body ?: throw Util.missingProperty("body", "body", reader),
                notifyUser,
                created,
                null,  // status
                mask,
                null
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrap with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: PhotoMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("from")
        authorAdapter.toJson(writer, value.author)
        writer.name("body")
        photoBodyAdapter.toJson(writer, value.body)
        writer.name("notify_user")
        booleanAtBooleanIntAdapter.toJson(writer, value.notifyUser)
        writer.name("created_at")
        nullableDateAtDateInSecondsAdapter.toJson(writer, value.created)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PhotoMessage").append(')')
    }
}
