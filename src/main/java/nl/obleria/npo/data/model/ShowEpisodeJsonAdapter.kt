/*
 * Reads and writes ShowEpisode JSON by matching each name against a fixed option list and handing
 * the value to a typed sub-adapter. Reading gathers every field into locals and builds the episode
 * only after the object closes. It fails when type is null or missing, while the other fields stay
 * null when absent. Writing emits the nine names in one fixed order, and null fields appear only
 * if the writer keeps nulls.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

/** Generated JsonAdapter for ShowEpisode. Only "type" is required. */
public class ShowEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<ShowEpisode>() {
  /**
   * Order matters: selectName returns the index of the matched name in this list, and fromJson's
   * when switches on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("broadcastId", "from", "until",
      "name", "description", "type", "duration", "audioFileUrl", "coverScreenText")

  /**
   * One nullable String adapter serves all five string fields; the name passed only labels errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "broadcastId")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "from")

  private val episodeTypeAdapter: JsonAdapter<ShowEpisode.EpisodeType> =
      moshi.adapter(ShowEpisode.EpisodeType::class.java, emptySet(), "type")

  /**
   * javaObjectType selects the boxed Integer adapter, which accepts JSON null, unlike the
   * primitive int one.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ShowEpisode").append(')') }

  override fun fromJson(reader: JsonReader): ShowEpisode {
    var broadcastId: String? = null
    var from: ZonedDateTime? = null
    var until: ZonedDateTime? = null
    var name: String? = null
    var description: String? = null
    var type: ShowEpisode.EpisodeType? = null
    var duration: Int? = null
    var audioFileUrl: String? = null
    var coverScreenText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> broadcastId = nullableStringAdapter.fromJson(reader)
        1 -> from = nullableZonedDateTimeAdapter.fromJson(reader)
        2 -> until = nullableZonedDateTimeAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for type fails here, naming the reader's path; an unknown enum
        // value fails inside the enum adapter.
        5 -> type = episodeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> duration = nullableIntAdapter.fromJson(reader)
        7 -> audioFileUrl = nullableStringAdapter.fromJson(reader)
        8 -> coverScreenText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole, so unknown fields of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader positioned on whatever follows this object.
    reader.endObject()
    // A type key that never appeared throws missingProperty here, distinct from the explicit-null
    // failure above.
    return ShowEpisode(
        broadcastId = broadcastId,
        from = from,
        until = until,
        name = name,
        description = description,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        duration = duration,
        audioFileUrl = audioFileUrl,
        coverScreenText = coverScreenText
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShowEpisode?) {
    if (value_ == null) {
      // Nullable values have to go through nullSafe(), which writes JSON null itself without
      // calling this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null field is written as JSON null only when the writer serializes nulls; otherwise its
    // name is dropped as well.
    writer.beginObject()
    writer.name("broadcastId")
    nullableStringAdapter.toJson(writer, value_.broadcastId)
    writer.name("from")
    nullableZonedDateTimeAdapter.toJson(writer, value_.from)
    writer.name("until")
    nullableZonedDateTimeAdapter.toJson(writer, value_.until)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    episodeTypeAdapter.toJson(writer, value_.type)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("audioFileUrl")
    nullableStringAdapter.toJson(writer, value_.audioFileUrl)
    writer.name("coverScreenText")
    nullableStringAdapter.toJson(writer, value_.coverScreenText)
    writer.endObject()
  }
}
