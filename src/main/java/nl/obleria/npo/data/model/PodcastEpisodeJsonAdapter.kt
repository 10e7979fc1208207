/*
 * Converts between JSON objects and PodcastEpisode values with Moshi, mapping snake_case keys such
 * as episode_number onto the model's properties. Reading matches each key against a fixed option
 * list, hands the value to a per-type delegate adapter, and builds the episode once the object
 * closes; writing walks the properties in the same key order. The delegates are resolved from the
 * Moshi instance once at construction and reused by every call. url and feed are the only fields
 * whose absence or explicit null fails a read.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

@Suppress("unused")
class PodcastEpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodcastEpisode>() {
  /**
   * Order matters: selectName returns the index of the matched key in this list, and the when
   * branches in fromJson are keyed on those indices, so inserting or reordering a name here shifts
   * every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "description", "url",
      "title", "feed", "online", "duration", "episode_number", "clean_title", "mid",
      "popularity_rank", "at_theme1", "at_theme2", "at_content")

  /**
   * One delegate serves all nullable string fields; the trailing name is a label passed to Moshi,
   * not a limit on where the adapter is used.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "guid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val podcastAdapter: JsonAdapter<Podcast> = moshi.adapter(Podcast::class.java, emptySet(),
      "feed")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "online")

  /**
   * javaObjectType asks for the boxed Integer type, so a JSON null decodes to null instead of
   * being rejected as it would be for primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "episodeNumber")

  /**
   * Capacity 36 fits the result exactly: 21 characters of prefix, 14 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("PodcastEpisode").append(')')
  }

  /**
   * Each field sits in a local that stays null until its key is seen; a repeated key overwrites
   * the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): PodcastEpisode {
    var guid: String? = null
    var description: String? = null
    var url: String? = null
    var title: String? = null
    var feed: Podcast? = null
    var online: ZonedDateTime? = null
    var duration: String? = null
    var episodeNumber: Int? = null
    var cleanTitle: String? = null
    var mid: String? = null
    var popularityRank: Int? = null
    var atTheme1: String? = null
    var atTheme2: String? = null
    var atContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> guid = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for url fails here with unexpectedNull, while a url key that never
        // appears is only caught after the object ends.
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        // The nested feed object is decoded by whatever adapter Moshi supplies for Podcast, and it
        // may not be null.
        4 -> feed = podcastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed", reader)
        5 -> online = nullableZonedDateTimeAdapter.fromJson(reader)
        6 -> duration = nullableStringAdapter.fromJson(reader)
        7 -> episodeNumber = nullableIntAdapter.fromJson(reader)
        8 -> cleanTitle = nullableStringAdapter.fromJson(reader)
        9 -> mid = nullableStringAdapter.fromJson(reader)
        10 -> popularityRank = nullableIntAdapter.fromJson(reader)
        11 -> atTheme1 = nullableStringAdapter.fromJson(reader)
        12 -> atTheme2 = nullableStringAdapter.fromJson(reader)
        13 -> atContent = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so the name is skipped first and then
          // its value, whatever its shape.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only url and feed are checked for absence; every other property passes through as null, so
    // {"url":"u","feed":{...}} yields an episode with just those two set.
    return PodcastEpisode(
        guid = guid,
        description = description,
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title,
        feed = feed ?: throw Util.missingProperty("feed", "feed", reader),
        online = online,
        duration = duration,
        episodeNumber = episodeNumber,
        cleanTitle = cleanTitle,
        mid = mid,
        popularityRank = popularityRank,
        atTheme1 = atTheme1,
        atTheme2 = atTheme2,
        atContent = atContent
    )
  }

  /**
   * Emits properties under the same snake_case keys fromJson accepts, in option order; a null
   * episode is refused, so callers that need null output wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PodcastEpisode?): Unit = with(writer) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("guid")
    nullableStringAdapter.toJson(this, value.guid)
    name("description")
    nullableStringAdapter.toJson(this, value.description)
    name("url")
    stringAdapter.toJson(this, value.url)
    name("title")
    nullableStringAdapter.toJson(this, value.title)
    name("feed")
    podcastAdapter.toJson(this, value.feed)
    name("online")
    nullableZonedDateTimeAdapter.toJson(this, value.online)
    name("duration")
    nullableStringAdapter.toJson(this, value.duration)
    name("episode_number")
    nullableIntAdapter.toJson(this, value.episodeNumber)
    name("clean_title")
    nullableStringAdapter.toJson(this, value.cleanTitle)
    name("mid")
    nullableStringAdapter.toJson(this, value.mid)
    name("popularity_rank")
    nullableIntAdapter.toJson(this, value.popularityRank)
    name("at_theme1")
    nullableStringAdapter.toJson(this, value.atTheme1)
    name("at_theme2")
    nullableStringAdapter.toJson(this, value.atTheme2)
    name("at_content")
    nullableStringAdapter.toJson(this, value.atContent)
    endObject()
  }
}
