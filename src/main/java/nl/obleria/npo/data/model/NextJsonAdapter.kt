/*
 * Converts between JSON objects with snake_case keys and Next values using Moshi. fromJson walks
 * the object once, matches each key against the options table by index, and fills a local variable
 * through a shared nullable String or Int adapter. It then builds Next from those locals. toJson
 * writes the same fifteen keys in the same order. The positions in options must stay in step with
 * the numbers in the when branches, or values land in the wrong property.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NextJsonAdapter(moshi: Moshi) : JsonAdapter<Next>() {
  /**
   * Key order here sets the indices selectName returns: at_content is 0 and url is 14, so
   * inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("at_content", "at_theme1", "at_theme2",
      "clean_title", "description", "duration", "episode_number", "guid", "id", "mid", "online",
      "popularity_rank", "season_number", "title", "url")

  /**
   * One adapter serves every String property; the last argument only names the field in error
   * messages, here the first one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "atContent")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null reads as null instead of failing the
   * way a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "episodeNumber")

  override fun fromJson(reader: JsonReader): Next {
    var atContent: String? = null
    var atTheme1: String? = null
    var atTheme2: String? = null
    var cleanTitle: String? = null
    var description: String? = null
    var duration: String? = null
    var episodeNumber: Int? = null
    var guid: String? = null
    var id: Int? = null
    var mid: String? = null
    var online: String? = null
    var popularityRank: Int? = null
    var seasonNumber: Int? = null
    var title: String? = null
    var url: String? = null

    reader.beginObject()
    // A key that appears twice overwrites the earlier value, and a key that never appears leaves
    // its local null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> atContent = nullableStringAdapter.fromJson(reader)
        1 -> atTheme1 = nullableStringAdapter.fromJson(reader)
        2 -> atTheme2 = nullableStringAdapter.fromJson(reader)
        3 -> cleanTitle = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> duration = nullableStringAdapter.fromJson(reader)
        6 -> episodeNumber = nullableIntAdapter.fromJson(reader)
        7 -> guid = nullableStringAdapter.fromJson(reader)
        8 -> id = nullableIntAdapter.fromJson(reader)
        9 -> mid = nullableStringAdapter.fromJson(reader)
        10 -> online = nullableStringAdapter.fromJson(reader)
        11 -> popularityRank = nullableIntAdapter.fromJson(reader)
        12 -> seasonNumber = nullableIntAdapter.fromJson(reader)
        13 -> title = nullableStringAdapter.fromJson(reader)
        14 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Next(
        atContent = atContent,
        atTheme1 = atTheme1,
        atTheme2 = atTheme2,
        cleanTitle = cleanTitle,
        description = description,
        duration = duration,
        episodeNumber = episodeNumber,
        guid = guid,
        id = id,
        mid = mid,
        online = online,
        popularityRank = popularityRank,
        seasonNumber = seasonNumber,
        title = title,
        url = url  )
  }

  override fun toJson(writer: JsonWriter, value_: Next?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null ones included; whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("at_content")
    nullableStringAdapter.toJson(writer, value_.atContent)
    writer.name("at_theme1")
    nullableStringAdapter.toJson(writer, value_.atTheme1)
    writer.name("at_theme2")
    nullableStringAdapter.toJson(writer, value_.atTheme2)
    writer.name("clean_title")
    nullableStringAdapter.toJson(writer, value_.cleanTitle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value_.duration)
    writer.name("episode_number")
    nullableIntAdapter.toJson(writer, value_.episodeNumber)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("mid")
    nullableStringAdapter.toJson(writer, value_.mid)
    writer.name("online")
    nullableStringAdapter.toJson(writer, value_.online)
    writer.name("popularity_rank")
    nullableIntAdapter.toJson(writer, value_.popularityRank)
    writer.name("season_number")
    nullableIntAdapter.toJson(writer, value_.seasonNumber)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * The capacity 26 is the exact length of GeneratedJsonAdapter(Next): 21 characters of prefix, 4
   * for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Next").append(')') }
}
