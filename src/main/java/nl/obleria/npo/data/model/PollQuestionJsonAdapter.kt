/*
 * Converts PollQuestion to and from JSON. identifier, view and status are required, while answers
 * may be left out. fromJson records in a bit mask whether answers was seen, then calls the data
 * class's synthetic default-arguments constructor, which it finds by reflection once and caches,
 * so a missing answers gets the class's default. toJson always writes all four fields.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.obleria.npo.data.model.PollQuestion.QuestionStatus
import nl.obleria.npo.data.model.PollQuestion.ViewType

class PollQuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollQuestion>() {
  /**
   * Volatile makes a constructor cached by one thread visible to others. If two threads race, both
   * look up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PollQuestion>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "view", "status",
      "answers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val viewAdapter: JsonAdapter<ViewType> = moshi.adapter(ViewType::class.java, emptySet(),
      "view")

  private val statusAdapter: JsonAdapter<QuestionStatus> =
      moshi.adapter(QuestionStatus::class.java, emptySet(), "status")

  private val listOfAnswerAdapter: JsonAdapter<List<Answer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Answer::class.java), emptySet(),
      "answers")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PollQuestion").append(')') }

  override fun fromJson(reader: JsonReader): PollQuestion {
    var identifier: String? = null
    var view: ViewType? = null
    var status: QuestionStatus? = null
    var answers: List<Answer>? = null
    // All bits set means "use the default" for every defaultable parameter. Only answers, the
    // fourth parameter at bit 3, ever has its bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
            "identifier", reader)
        1 -> view = viewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
        2 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        3 -> {
          answers = listOfAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
              "answers", reader)
          // 0xfffffff7 has only bit 3 clear, so -1 and 0xfffffff7 gives 0xfffffff7, and the
          // constructor takes the parsed list as given. If answers never appears, mask0 stays -1
          // and the null passed for it is replaced by the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic default-arguments constructor fills in answers when its mask bit is still set.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PollQuestion> = this.constructorRef ?:
        PollQuestion::class.java.getDeclaredConstructor(String::class.java, ViewType::class.java,
        QuestionStatus::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Required fields are checked only here, after the whole object has been read. A missing
    // identifier therefore throws even when the other fields parsed. The trailing null fills the
    // default-constructor marker slot.
    return localConstructor.newInstance(
        identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        view ?: throw Util.missingProperty("view", "view", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        answers,
        mask0,
        null
    )
  }

  /**
   * answers is written even when it is the empty default, so the output always carries all four
   * keys.
   */
  override fun toJson(writer: JsonWriter, value: PollQuestion?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("view")
    viewAdapter.toJson(writer, value.view)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("answers")
    listOfAnswerAdapter.toJson(writer, value.answers)
    writer.endObject()
  }
}
