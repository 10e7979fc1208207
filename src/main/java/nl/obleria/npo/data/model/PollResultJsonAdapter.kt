/*
 * Converts PollResult to and from a JSON object with the keys "identifier" and "answers", passing
 * each value to an adapter obtained from Moshi. fromJson collects the fields in a loop and records
 * in a bit mask whether "answers" was present. It then builds the object through Kotlin's
 * synthetic default-arguments constructor, which is looked up by reflection once and cached.
 * toJson always writes both keys, in a fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollResult>() {
  /**
   * selectName returns 0 for "identifier", 1 for "answers" and -1 for any other name, matching the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "answers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val listOfAnswerAdapter: JsonAdapter<List<Answer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Answer::class.java), emptySet(),
      "answers")

  @Volatile
  private var constructorRef: Constructor<PollResult>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PollResult").append(')')
    }

  override fun fromJson(reader: JsonReader): PollResult {
    var identifier: String? = null
    var answers: List<Answer>? = null
    // Every bit starts set, which means "use the default" for each defaultable parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // identifier
            identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
                "identifier", reader)
        }
        1 -> {
            // answers
            answers = listOfAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
                "answers", reader)
            // Clears bit 1, for the second parameter, so the constructor uses the parsed list: -1
            // and 0xfffffffd gives -3. If "answers" is absent, null is passed with the bit still
            // set, and the default is used instead.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // If a key appears twice, the later value overwrites the earlier one.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PollResult>? = constructorRef
    return if (localConstructor == null) {
      // The parameters are the two properties, then the mask, then the marker, for which null is
      // passed.
      val constructor = PollResult::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
      this.constructorRef = constructor
      // An explicit JSON null has already thrown unexpectedNull, so reaching this throw means the
      // key was absent.
      constructor.newInstance(identifier ?: throw Util.missingProperty("identifier", "identifier",
              reader), answers, mask0, null)
    } else
    {
      localConstructor.newInstance(
          identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
          answers,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PollResult?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("answers")
    listOfAnswerAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
