/*
 * Converts AudioMessage to and from a JSON object whose keys are id, origin, from, body,
 * notify_user and created_at. Reading collects each known value into a local and skips unknown
 * keys. It then builds the message through a reflective constructor that also takes a bit mask
 * telling it which parameters to fill with their defaults. Writing sends the six fields in a fixed
 * order and leaves the status out.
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

public class AudioMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AudioMessage>() {
  /**
   * The index of a key in this list is what selectName returns and what the when branches below
   * switch on, so the two must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "origin", "from", "body",
      "notify_user", "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "origin")

  private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(),
      "author")

  private val audioBodyAdapter: JsonAdapter<AudioBody> = moshi.adapter(AudioBody::class.java,
      emptySet(), "body")

  /**
   * Qualifier annotations are read from the field of this exact name in this class, so renaming
   * the field changes which Boolean adapter Moshi resolves.
   */
  private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java,
      Types.getFieldJsonQualifierAnnotations(AudioMessageJsonAdapter::class.java,
      "booleanAtBooleanIntAdapter"), "notifyUser")

  private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java,
      Types.getFieldJsonQualifierAnnotations(AudioMessageJsonAdapter::class.java,
      "nullableDateAtDateInSecondsAdapter"), "created")

  @Volatile
  private var constructorRef: Constructor<AudioMessage>? = null

  public override fun fromJson(reader: JsonReader): AudioMessage {
    var id: Int? = null
    var origin: String? = null
    var author: Author? = null
    var body: AudioBody? = null
    var notifyUser: Boolean? = false
    var created: Date? = null
    // Bits that stay set tell the constructor to use the parameter's default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
        2 -> {
          author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "from",
              reader)
          // Author is parameter 2, so clearing bit 2 makes the constructor use the parsed author
          // instead of getDefaultAuthor().
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> body = audioBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        4 -> {
          notifyUser = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyUser",
              "notify_user", reader)
          // Clearing bit 4 keeps the parsed notifyUser. Without a notify_user key the bit stays
          // set and the default false applies: when only from was present, mask0 ends as
          // 0xfffffffb.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // Unlike the other keys, an explicit null is accepted here and leaves created null.
        5 -> created = nullableDateAtDateInSecondsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<AudioMessage> = this.constructorRef
        ?: AudioMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Author::class.java, AudioBody::class.java,
        Boolean::class.javaPrimitiveType, Date::class.java, MessageState::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Missing id, origin or body throw only here, after the whole object has been read. Status is
    // passed as null with its bit still set, so it takes MessageState.DEFAULT.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        origin ?: throw Util.missingProperty("origin", "origin", reader),
        author,
        body ?: throw Util.missingProperty("body", "body", reader),
        notifyUser,
        created,
        null,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: AudioMessage?) {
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
    audioBodyAdapter.toJson(writer, value.body)
    writer.name("notify_user")
    booleanAtBooleanIntAdapter.toJson(writer, value.notifyUser)
    writer.name("created_at")
    nullableDateAtDateInSecondsAdapter.toJson(writer, value.created)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AudioMessage").append(')') }
}
