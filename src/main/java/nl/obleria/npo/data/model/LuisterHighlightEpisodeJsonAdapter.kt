/*
 * Converts LuisterHighlightEpisode objects to and from JSON objects with Moshi. fromJson reads the
 * object's keys once and stores each known value in a local, handing the nested feed, rank and
 * timestamp to adapters taken from the Moshi instance at construction. It builds the episode only
 * after endObject, so a missing required key is reported then. toJson writes the same nine keys in
 * a fixed order, so both directions use one key spelling.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class LuisterHighlightEpisodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LuisterHighlightEpisode>() {
  /**
   * Order matters: selectName returns the index into this list, and the when branches in fromJson
   * rely on it, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "description", "url",
      "title", "duration", "mid", "feed", "popularity_rank", "online")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  private val luisterHightlightPodcastAdapter: JsonAdapter<LuisterHightlightPodcast> =
      moshi.adapter(LuisterHightlightPodcast::class.java, emptySet(), "feed")

  /**
   * The boxed Int type is requested so that a JSON null can become a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "popularityRank")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "online")

  override fun fromJson(reader: JsonReader): LuisterHighlightEpisode {
    var guid: String? = null
    var description: String? = null
    var url: String? = null
    var title: String? = null
    var duration: String? = null
    var mid: String? = null
    var feed: LuisterHightlightPodcast? = null
    var popularityRank: Int? = null
    var online: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // Required string key: an explicit JSON null fails here with an error naming the property,
        // while an absent key is caught only when the object is built below.
        0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        5 -> mid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid", reader)
        6 -> feed = luisterHightlightPodcastAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("feed", "feed", reader)
        // popularity_rank and online are optional, so either a missing key or a JSON null leaves
        // the field null.
        7 -> popularityRank = nullableIntAdapter.fromJson(reader)
        8 -> online = nullableZonedDateTimeAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null here was never seen, which raises a missingProperty error
    // instead of using a default.
    return LuisterHighlightEpisode(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        mid = mid ?: throw Util.missingProperty("mid", "mid", reader),
        feed = feed ?: throw Util.missingProperty("feed", "feed", reader),
        popularityRank = popularityRank,
        online = online
    )
  }

  override fun toJson(writer: JsonWriter, episode: LuisterHighlightEpisode?) {
    // Null input is not written. Callers that need null support must wrap this adapter with
    // nullSafe().
    if (episode == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, episode.guid)
    writer.name("description")
    stringAdapter.toJson(writer, episode.description)
    writer.name("url")
    stringAdapter.toJson(writer, episode.url)
    writer.name("title")
    stringAdapter.toJson(writer, episode.title)
    writer.name("duration")
    stringAdapter.toJson(writer, episode.duration)
    writer.name("mid")
    stringAdapter.toJson(writer, episode.mid)
    writer.name("feed")
    luisterHightlightPodcastAdapter.toJson(writer, episode.feed)
    writer.name("popularity_rank")
    nullableIntAdapter.toJson(writer, episode.popularityRank)
    writer.name("online")
    nullableZonedDateTimeAdapter.toJson(writer, episode.online)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length of the result: 21 characters for the prefix, 23 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("LuisterHighlightEpisode").append(')')
  }
}
