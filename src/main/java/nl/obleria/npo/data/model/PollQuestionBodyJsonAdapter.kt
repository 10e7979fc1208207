/*
 * Reads and writes PollQuestionBody as a JSON object with one required field, poll_question, and
 * passes the nested object to a PollQuestion adapter obtained from Moshi. Parsing throws on an
 * explicit null or a missing key, unknown keys are skipped, and writing refuses a null body.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollQuestionBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollQuestionBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("poll_question")

  private val pollQuestionAdapter: JsonAdapter<PollQuestion> = moshi.adapter(PollQuestion::class.java,
      emptySet(), "question")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PollQuestionBody").append(')') }

  override fun fromJson(reader: JsonReader): PollQuestionBody {
    var question: PollQuestion? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately, naming both the Kotlin property and the JSON key. A
        // key that is missing altogether is caught only after the loop, when question is still
        // null.
        0 -> question = pollQuestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "poll_question", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PollQuestionBody(
        question = question ?: throw Util.missingProperty("question", "poll_question", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PollQuestionBody?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("poll_question")
    pollQuestionAdapter.toJson(writer, value.question)
    writer.endObject()
  }
}
