/*
 * Converts Author to and from a JSON object with optional name, avatar and sender keys, all
 * nullable strings handled by one shared adapter. Reading records in a bit mask which keys
 * appeared and hands it to a reflective constructor, so absent keys take their declared defaults.
 * Writing visits all three fields in order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AuthorJsonAdapter(moshi: Moshi) : JsonAdapter<Author>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "avatar", "sender")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "authorName")

  /**
   * Looked up on the first read and reused for later ones.
   */
  @Volatile
  private var constructorRef: Constructor<Author>? = null

  public override fun fromJson(reader: JsonReader): Author {
    var authorName: String? = null
    var authorAvatar: String? = null
    var sender: String? = null
    // Bits that stay set tell the constructor to use the parameter's default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          authorName = nullableStringAdapter.fromJson(reader)
          // Bits 0 to 2 match the three parameters. Clearing one means the key was present, even
          // with an explicit null, which gives the same null as the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          authorAvatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Author> = this.constructorRef
        ?: Author::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // For input {"name":"A"}, mask0 ends as 0xfffffffe, so avatar and sender fall back to their
    // null defaults.
    return localConstructor.newInstance(
        authorName,
        authorAvatar,
        sender,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Author?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.authorName)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value.authorAvatar)
    writer.name("sender")
    nullableStringAdapter.toJson(writer, value.sender)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Author").append(')') }
}
