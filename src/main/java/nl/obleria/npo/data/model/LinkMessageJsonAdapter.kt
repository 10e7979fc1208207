/*
 * Converts LinkMessage to and from JSON. It uses plain adapters for id and origin, and adapters
 * from Moshi for the author, the nested link body, and the qualified boolean and date fields.
 * Reading collects each field into a local. It then builds the object through LinkMessage's
 * default-argument constructor, found by reflection, and passes a bit mask saying which defaulted
 * parameters were absent. Writing emits all six keys in a fixed order, and status is never
 * written.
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

class LinkMessageJsonAdapter(moshi: Moshi) : JsonAdapter<LinkMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "origin", "from", "body", "notify_user", "created_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "origin")

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(), "author")

    private val linkBodyAdapter: JsonAdapter<LinkBody> = moshi.adapter(LinkBody::class.java, emptySet(), "body")

    /**
     * The qualifier annotations are read reflectively from this adapter's own field of the same
     * name, and they decide which Boolean adapter Moshi returns.
     */
    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            Types.getFieldJsonQualifierAnnotations(LinkMessageJsonAdapter::class.java, "booleanAtBooleanIntAdapter"),
            "notifyUser")

    private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            Types.getFieldJsonQualifierAnnotations(LinkMessageJsonAdapter::class.java, "nullableDateAtDateInSecondsAdapter"),
            "created")

    @Volatile
    private var constructorRef: Constructor<LinkMessage>? = null

    override fun fromJson(reader: JsonReader): LinkMessage {
        var id: Int? = null
        var origin: String? = null
        var author: Author? = null
        var body: LinkBody? = null
        var notifyUser: Boolean? = null
        var created: Date? = null
        // Each set bit marks a parameter that should take its default value. Starting at -1 marks
        // them all, and the constructor only consults the bits of parameters that declare
        // defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                2 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "from", reader)
                    // Clears bit 2, which belongs to the third parameter, author. -1 and -5 gives
                    // ...11111011, so the constructor uses this value instead of
                    // getDefaultAuthor().
                    mask = mask.and(-0x5)
                }
                3 -> body = linkBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                4 -> notifyUser = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyUser", "notify_user", reader)
                // There is no null check here: "created_at" may be null or absent, and both cases
                // leave created as null.
                5 -> created = nullableDateAtDateInSecondsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the seven declared parameters, then an Int mask and the constructor
        // marker type. It must match LinkMessage's constructor exactly, or the lookup throws.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<LinkMessage> = this.constructorRef ?: LinkMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Author::class.java, LinkBody::class.java, Boolean::class.javaPrimitiveType, Date::class.java, MessageState::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // author is passed even when it is null, because its mask bit then stays set and the
        // default replaces it. Passing null for status, with bit 6 still set, yields
        // MessageState.DEFAULT.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                origin ?: throw Util.missingProperty("origin", "origin", reader),
                author,
                body ?: throw Util.missingProperty("body", "body", reader),
                notifyUser ?: throw Util.missingProperty("notifyUser", "notify_user", reader),
                created,
                null, // status
                mask, // mask1
                null // constructor marker
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkMessage?) {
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
        linkBodyAdapter.toJson(writer, value.body)
        writer.name("notify_user")
        booleanAtBooleanIntAdapter.toJson(writer, value.notifyUser)
        writer.name("created_at")
        nullableDateAtDateInSecondsAdapter.toJson(writer, value.created)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("LinkMessage").append(')')
        return sb.toString()
    }
}
