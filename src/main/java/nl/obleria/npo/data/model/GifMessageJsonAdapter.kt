/*
 * Converts GifMessage objects to and from JSON with Moshi, handing each field's value to a
 * per-type adapter built once in the constructor. fromJson reads the object's keys in any order
 * and matches each against a fixed name table. It keeps each value in a local and rejects an
 * explicit null for required fields. It then builds the object through a cached reflective
 * constructor whose bit mask marks which parameters take their declared defaults. toJson writes
 * all six keys in a fixed order, using the same JSON names that fromJson reads.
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

@Suppress("DEPRECATION")
class GifMessageJsonAdapter(moshi: Moshi) : JsonAdapter<GifMessage>() {
    // Cached synthetic constructor that takes the default-values bit mask
    @Volatile
    private var constructorRef: Constructor<GifMessage>? = null

    /**
     * The position of each name is the index that selectName returns in fromJson (0 for "id" up to
     * 5 for "created_at"), so reordering this list changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "origin", "from",
            "body", "notify_user", "created_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "origin")

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter<Author>(Author::class.java, emptySet(),
            "author")

    private val gifBodyAdapter: JsonAdapter<GifBody> = moshi.adapter<GifBody>(GifBody::class.java, emptySet(),
            "body")

    /**
     * Qualifier annotations are read by reflection from this class's field with exactly this name,
     * so renaming the property changes which qualifiers Moshi uses.
     */
    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            Types.getFieldJsonQualifierAnnotations(GifMessageJsonAdapter::class.java, "booleanAtBooleanIntAdapter"), "notifyUser")

    private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java,
            Types.getFieldJsonQualifierAnnotations(GifMessageJsonAdapter::class.java, "nullableDateAtDateInSecondsAdapter"), "created")

    override fun fromJson(reader: JsonReader): GifMessage {
        var messageId: Int? = null
        var author: Author?    = null
        var date: Date? = null
        var body: GifBody? = null
        var notifyUser: Boolean? = null
        var origin: String? = null
        // Starts with every bit set, which tells the synthetic constructor to use the default for
        // each defaultable parameter until a bit is cleared.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values, so unknown
                    // fields are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messageId = intAdapter.fromJson(reader)
                    if (messageId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    origin = this.stringAdapter.fromJson(reader)
                    if (origin == null) {
                        throw Util.unexpectedNull("origin", "origin", reader)
                    }
                }

                2 -> {
                    author = this.authorAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull("author", "from", reader)
                    } else {
                        // author is present, so its default value is not used
                        mask1 = mask1 and 4294967291L.toInt()
                    }
                }

                3 -> {
                    body = this.gifBodyAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }

                4 -> {
                    notifyUser = this.booleanAtBooleanIntAdapter.fromJson(reader)
                    if (notifyUser == null) {
                        throw Util.unexpectedNull("notifyUser", "notify_user", reader)
                    }
                }

                // No null check here, so a JSON null or an absent created_at both leave date as
                // null.
                5 -> date = this.nullableDateAtDateInSecondsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The parameter list is the six properties, then MessageState, then the Int mask and
        // Moshi's default-constructor marker, matching the synthetic constructor that Kotlin emits
        // for parameters with defaults.
        val constructor = this.constructorRef ?: GifMessage::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Author::class.java, GifBody::class.java,
                Boolean::class.javaPrimitiveType, Date::class.java, MessageState::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A required key that never appeared throws missingProperty here. author may still be
        // null, because its mask bit is then still set and the constructor uses its default
        // instead.
        return constructor.newInstance(
                messageId ?: throw Util.missingProperty("id", "id", reader),
                origin ?: throw Util.missingProperty("origin", "origin", reader),
                author,
                body ?: throw Util.missingProperty("body", "body", reader),
                notifyUser ?: throw Util.missingProperty("notifyUser", "notify_user", reader),
                date,
                null,
                mask1,
                null)
    }

    /**
     * Writes author under the key "from", mirroring how fromJson reads it, so a written message
     * reads back to the same fields.
     */
    override fun toJson(writer: JsonWriter, value: GifMessage?) {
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
        gifBodyAdapter.toJson(writer, value.body)
        writer.name("notify_user")
        booleanAtBooleanIntAdapter.toJson(writer, value.notifyUser)
        writer.name("created_at")
        nullableDateAtDateInSecondsAdapter.toJson(writer, value.created)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("GifMessage").append(')')
        return sb.toString()
    }
}
