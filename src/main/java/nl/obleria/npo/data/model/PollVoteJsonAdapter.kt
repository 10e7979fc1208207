/*
 * Converts PollVote to and from a JSON object with the keys "poll" and "answer", both handled by
 * one String adapter. Neither property has a default, so fromJson calls the constructor directly,
 * with no reflection or bit mask. toJson writes both keys in a fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollVote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("poll", "answer")

  /**
   * This one adapter is reused for both the "poll" and "answer" values.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "poll")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PollVote").append(')')
    }

  override fun fromJson(reader: JsonReader): PollVote {
    var poll: String? = null
    var answer: String? = null
    reader.beginObject()
    // Unknown keys are skipped, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // poll
            poll = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poll", "poll",
                reader)
        }
        1 -> {
            // answer
            answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer",
                reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null has already thrown unexpectedNull, so missingProperty here means the key
    // was absent; "poll" is checked first.
    return PollVote(
        poll = poll ?: throw Util.missingProperty("poll", "poll", reader),
        answer = answer ?: throw Util.missingProperty("answer", "answer", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PollVote?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("poll")
    stringAdapter.toJson(writer, value_.poll)
    writer.name("answer")
    stringAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }
}
