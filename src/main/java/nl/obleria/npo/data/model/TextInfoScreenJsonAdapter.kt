/*
 * Maps TextInfoScreen to a JSON object with the keys title and text, both required strings.
 * fromJson gathers the values in any key order, skips unknown keys, and calls the plain
 * constructor because no defaults are involved; toJson writes both keys in a fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextInfoScreenJsonAdapter(
   moshi: Moshi
) : JsonAdapter<TextInfoScreen>() {
   private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

   /**
    * One String adapter serves both fields; the name passed is only a label.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

   override fun fromJson(reader: JsonReader): TextInfoScreen {
      var title:String? = null
      var text:String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> {
               // An explicit null is rejected here, while an absent key is caught after the loop.
               title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                  "title", reader)
            }
            1 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // With duplicate keys the last value read wins, since each branch overwrites its variable.
      return TextInfoScreen(
         title = title ?: throw Util.missingProperty("title", "title", reader),
         text = text ?: throw Util.missingProperty("text", "text", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: TextInfoScreen?) {
      if (value_ == null) {
         throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      this.stringAdapter.toJson(writer, value_.title)
      writer.name("text")
      this.stringAdapter.toJson(writer, value_.text)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(TextInfoScreen)"
}
