/*
 * Moshi adapter for TextMessage using the JSON keys id, origin, from, body, notify_user and
 * created_at. fromJson reads keys in any order through per-type adapters, records in a bitmask
 * which defaulted parameters were present, and calls TextMessage's synthetic default-argument
 * constructor, cached after first use. toJson writes all six keys from the message's public
 * getters, so state is never written.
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

class TextMessageJsonAdapter(
   moshi: Moshi
) : JsonAdapter<TextMessage>() {
   private val options: JsonReader.Options = JsonReader.Options.of("id", "origin", "from", "body", "notify_user", "created_at")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "origin")

   private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(), "author")

   private val textBodyAdapter: JsonAdapter<TextBody> = moshi.adapter(TextBody::class.java, emptySet(), "body")

   /**
    * Qualifier annotations are looked up on this adapter class's own field of the same name and
    * passed to Moshi to pick the adapter.
    */
   private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, Types.getFieldJsonQualifierAnnotations(TextMessageJsonAdapter::class.java,
         "booleanAtBooleanIntAdapter"), "notifyUser")

   private val nullableDateAtDateInSecondsAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, Types.getFieldJsonQualifierAnnotations(TextMessageJsonAdapter::class.java,
         "nullableDateAtDateInSecondsAdapter"), "created")

   /**
    * Cached default-argument constructor; volatile so a lookup stored by one thread is seen by
    * others.
    */
   @Volatile
   private var constructorRef: Constructor<TextMessage>? = null

   override fun fromJson(reader: JsonReader): TextMessage {
      var notifyUserValue:Boolean?
      // A cleared bit tells the default constructor that the value was read and no default is used
      var bitMask0:Int = -1
      var id:Int? = null
      var origin:String? = null
      var author:Author? = null
      var body:TextBody? = null
      // The false here is only a placeholder: unless bit 4 is cleared the constructor substitutes
      // its own default.
      var notifyUser:Boolean? = false
      var created:Date? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> {
               id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
            1 -> origin = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
            2 -> {
               // An absent from key leaves bit 2 set so the default author is used, but an
               // explicit null is an error.
               author = this.authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "from", reader)
               bitMask0 = bitMask0 and 0xFFFFFFFB.toInt()
            }
            3 -> body = this.textBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
            4 -> {
               notifyUserValue = booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyUser",
                  "notify_user", reader)
               notifyUser = notifyUserValue
               // Bit 4 is notifyUser; with author also read the mask is -1 and 0xFFFFFFFB and
               // 0xFFFFFFEF, which is 0xFFFFFFEB, or -21.
               bitMask0 = bitMask0 and 0xFFFFFFEF.toInt()
            }
            5 -> {
               // created has no default, so it takes no bit; a missing or null created_at leaves
               // it null.
               created = this.nullableDateAtDateInSecondsAdapter.fromJson(reader)
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      if (this.constructorRef == null) {
         // Seven declared parameters, then the Int mask and the marker type.
         this.constructorRef = TextMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Author::class.java, TextBody::class.java, Boolean::class.javaPrimitiveType,
            Date::class.java, MessageState::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      }
      // status gets null with bit 6 still set, so the constructor uses its default; id, origin and
      // body must be present.
      return this.constructorRef!!.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
         origin ?: throw Util.missingProperty("origin", "origin", reader), author, body ?:
         throw Util.missingProperty("body", "body", reader), notifyUser, created, null, bitMask0, null)
   }

   override fun toJson(writer: JsonWriter, value_: TextMessage?) {
      if (value_ == null) {
         throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      this.intAdapter.toJson(writer, value_.messageId)
      writer.name("origin")
      // text returns origin, so this writes the origin field back under its own key.
      this.stringAdapter.toJson(writer, value_.text)
      writer.name("from")
      this.authorAdapter.toJson(writer, value_.sender)
      writer.name("body")
      this.textBodyAdapter.toJson(writer, value_.getBody())
      writer.name("notify_user")
      this.booleanAtBooleanIntAdapter.toJson(writer, value_.isNotifyUser())
      writer.name("created_at")
      this.nullableDateAtDateInSecondsAdapter.toJson(writer, value_.sentDate)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(TextMessage)"
}
