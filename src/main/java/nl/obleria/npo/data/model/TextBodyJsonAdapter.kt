/*
 * Converts TextBody to and from a JSON object with the keys text and suggested_by_message. Reading
 * collects both values in one pass, requires text, and builds the object through TextBody's
 * default-argument constructor, whose bitmask lets an absent suggested_by_message fall back to the
 * constructor's default; writing always emits both keys.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextBodyJsonAdapter(
   moshi: Moshi
) : JsonAdapter<TextBody>() {
   /**
    * Index order here fixes the branch numbers in fromJson: 0 is text, 1 is suggested_by_message.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("text", "suggested_by_message")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

   private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "suggestedBy")

   /**
    * Filled on the first fromJson call and reused; volatile so a lookup stored by one thread is
    * seen by others.
    */
   @Volatile
   private var constructorRef: Constructor<TextBody>? = null

   override fun fromJson(reader: JsonReader): TextBody {
      // A cleared bit tells the default constructor that the value was read and no default is used
      var bitMask0:Int = -1
      var text:String? = null
      var suggestedBy:Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> {
               text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                  "text", reader)
            }
            1 -> {
               suggestedBy = this.nullableIntAdapter.fromJson(reader)
               // Clears bit 1, the second constructor parameter: -1 becomes -3, so the value read,
               // even null, is used instead of the default.
               bitMask0 = bitMask0 and 0xFFFFFFFD.toInt()
            }
            -1 -> {
               // Keys not in options are dropped together with their values.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      if (this.constructorRef == null) {
         this.constructorRef = TextBody::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      }
      // A missing text key fails here; the trailing null fills the marker slot of the synthetic
      // constructor.
      return this.constructorRef!!.newInstance(text ?:
         throw Util.missingProperty("text", "text", reader), suggestedBy, bitMask0, null)
   }

   override fun toJson(writer: JsonWriter, value_: TextBody?) {
      if (value_ == null) {
         throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("text")
      this.stringAdapter.toJson(writer, value_.getText())
      writer.name("suggested_by_message")
      this.nullableIntAdapter.toJson(writer, value_.getSuggestedBy())
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(TextBody)"
}
