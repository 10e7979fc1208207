/*
 * Converts PollResultMessage to and from JSON with six keys; "notify_user" and "created_at" go
 * through qualified adapters selected by annotations. fromJson gathers each field, throws on an
 * explicit null for non-null properties, and clears a mask bit when "from" is present. It then
 * calls the cached synthetic default-arguments constructor, so author and status can fall back to
 * their defaults. toJson writes all six keys and never writes status.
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

class PollResultMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollResultMessage>() {
  /**
   * The index of each name here is the branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "origin", "from", "body",
      "notify_user", "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "origin")

  private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(),
      "author")

  private val pollResultBodyAdapter: JsonAdapter<PollResultBody> =
      moshi.adapter(PollResultBody::class.java, emptySet(), "body")

  /**
   * This reads the JSON qualifier annotations declared on this class's field with the given name.
   * Moshi uses them to choose the Boolean adapter, so renaming the field changes the lookup.
   */
  private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java,
      Types.getFieldJsonQualifierAnnotations(PollResultMessageJsonAdapter::class.java,
      "booleanAtBooleanIntAdapter"), "notifyUser")

  /**
   * The qualifiers are found by field name here too. Because the adapter is used unwrapped, a JSON
   * null is read as null, not rejected.
   */
  private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date> =
      moshi.adapter(Date::class.java,
      Types.getFieldJsonQualifierAnnotations(PollResultMessageJsonAdapter::class.java,
      "nullableDateAtDateInSecondsAdapter"), "created")

  @Volatile
  private var constructorRef: Constructor<PollResultMessage>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PollResultMessage").append(')')
    }

  override fun fromJson(reader: JsonReader): PollResultMessage {
    var id: Int? = null
    var origin: String? = null
    var author: Author? = null
    var body: PollResultBody? = null
    var notifyUser: Boolean? = null
    var created: Date? = null
    // All bits set, so each defaultable parameter starts as "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // id
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            // origin
            origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
                reader)
        }
        2 -> {
            // author
            author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "from",
                reader)
            // Author is parameter 2 (id, origin, author…). Clearing bit 2 gives -1 and 0xfffffffb
            // = -5, so the parsed author is used; without "from" the default author applies.
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            // body
            body = pollResultBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                "body", reader)
        }
        4 -> {
            // notifyUser
            notifyUser = booleanAtBooleanIntAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("notifyUser", "notify_user", reader)
        }
        5 -> {
            // created
            created = nullableDateAtDateInSecondsAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // A repeated key overwrites the earlier value.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PollResultMessage>? = constructorRef
    return if (localConstructor == null) {
      // The seven declared parameters come first, then the mask int and the marker. status is the
      // seventh parameter and its bit is never cleared, so it always takes its default.
      val constructor = PollResultMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Author::class.java, PollResultBody::class.java, Boolean::class.javaPrimitiveType, Date::class.java, MessageState::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
      this.constructorRef = constructor
      // Required keys are checked in argument order: id, origin, body, notify_user. Only the first
      // missing one is reported.
      constructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          origin ?: throw Util.missingProperty("origin", "origin", reader),
          author,
          body ?: throw Util.missingProperty("body", "body", reader),
          notifyUser ?: throw Util.missingProperty("notifyUser", "notify_user", reader),
          created, null, mask0,
          null)
    } else
    {
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          origin ?: throw Util.missingProperty("origin", "origin", reader),
          author,
          body ?: throw Util.missingProperty("body", "body", reader),
          notifyUser ?: throw Util.missingProperty("notifyUser", "notify_user", reader),
          created, null, mask0,
          null)
    }
  }

  /**
   * A null value throws; callers that need null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PollResultMessage?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.name("from")
    authorAdapter.toJson(writer, value_.author)
    writer.name("body")
    pollResultBodyAdapter.toJson(writer, value_.body)
    writer.name("notify_user")
    booleanAtBooleanIntAdapter.toJson(writer, value_.notifyUser)
    writer.name("created_at")
    nullableDateAtDateInSecondsAdapter.toJson(writer, value_.created)
    writer.endObject()
  }
}
