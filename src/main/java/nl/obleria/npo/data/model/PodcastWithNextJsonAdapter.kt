/*
 * Converts PodcastWithNext objects to and from JSON objects keyed by snake_case names, with every
 * property optional. fromJson reads the object's fields once, maps each name to an index through
 * the options table, and hands the value to one of four nullable adapters that Moshi supplies when
 * the adapter is built. Unknown fields are skipped, and absent fields stay null. toJson writes all
 * seventeen names in a fixed order through the same adapters, which are created once per instance
 * and reused on every call.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PodcastWithNextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PodcastWithNext>() {
  /**
   * selectName returns a position in this list, so the when branches 0 to 16 in fromJson must stay
   * in step with it: "feed" is index 7, and inserting a name here would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("at_content", "at_theme1",
      "at_theme2", "clean_title", "description", "duration", "episode_number", "feed", "guid", "id",
      "mid", "next", "online", "popularity_rank", "season_number", "title", "url")

  /**
   * The trailing name is only a label for messages; this single adapter serves all eleven string
   * fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "atContent")

  /**
   * javaObjectType asks for boxed Integer, so a JSON null comes back as null instead of failing.
   * The four integer fields episode_number, id, popularity_rank and season_number share this
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "episodeNumber")

  private val nullableFeedAdapter: JsonAdapter<Feed?> = moshi.adapter(Feed::class.java, emptySet(),
      "feed")

  private val nullableNextAdapter: JsonAdapter<Next?> = moshi.adapter(Next::class.java, emptySet(),
      "next")

  /**
   * The capacity 37 is exactly the length of "GeneratedJsonAdapter(PodcastWithNext)".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PodcastWithNext").append(')') }

  /**
   * Every property is nullable, so no missing-field check follows the loop. A name that appears
   * twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): PodcastWithNext {
    var atContent: String? = null
    var atTheme1: String? = null
    var atTheme2: String? = null
    var cleanTitle: String? = null
    var description: String? = null
    var duration: String? = null
    var episodeNumber: Int? = null
    var feed: Feed? = null
    var guid: String? = null
    var id: Int? = null
    var mid: String? = null
    var next: Next? = null
    var online: String? = null
    var popularityRank: Int? = null
    var seasonNumber: Int? = null
    var title: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> atContent = nullableStringAdapter.fromJson(reader)
        1 -> atTheme1 = nullableStringAdapter.fromJson(reader)
        2 -> atTheme2 = nullableStringAdapter.fromJson(reader)
        3 -> cleanTitle = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> duration = nullableStringAdapter.fromJson(reader)
        6 -> episodeNumber = nullableIntAdapter.fromJson(reader)
        7 -> feed = nullableFeedAdapter.fromJson(reader)
        8 -> guid = nullableStringAdapter.fromJson(reader)
        9 -> id = nullableIntAdapter.fromJson(reader)
        10 -> mid = nullableStringAdapter.fromJson(reader)
        11 -> next = nullableNextAdapter.fromJson(reader)
        12 -> online = nullableStringAdapter.fromJson(reader)
        13 -> popularityRank = nullableIntAdapter.fromJson(reader)
        14 -> seasonNumber = nullableIntAdapter.fromJson(reader)
        15 -> title = nullableStringAdapter.fromJson(reader)
        16 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the next hasNext or selectName would land on it
          // instead of on a name.
          reader.skipValue()
        }
      }
    }
    // The loop ends once hasNext sees the closing brace, and endObject consumes that brace so the
    // caller's reader stays in step.
    reader.endObject()
    return PodcastWithNext(
        atContent = atContent,
        atTheme1 = atTheme1,
        atTheme2 = atTheme2,
        cleanTitle = cleanTitle,
        description = description,
        duration = duration,
        episodeNumber = episodeNumber,
        feed = feed,
        guid = guid,
        id = id,
        mid = mid,
        next = next,
        online = online,
        popularityRank = popularityRank,
        seasonNumber = seasonNumber,
        title = title,
        url = url
    )
  }

  /**
   * A null PodcastWithNext is rejected here rather than written as JSON null. Null property values
   * inside it still go through their adapters under their names.
   */
  override fun toJson(writer: JsonWriter, value: PodcastWithNext?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("at_content")
    nullableStringAdapter.toJson(writer, value.atContent)
    writer.name("at_theme1")
    nullableStringAdapter.toJson(writer, value.atTheme1)
    writer.name("at_theme2")
    nullableStringAdapter.toJson(writer, value.atTheme2)
    writer.name("clean_title")
    nullableStringAdapter.toJson(writer, value.cleanTitle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value.duration)
    writer.name("episode_number")
    nullableIntAdapter.toJson(writer, value.episodeNumber)
    writer.name("feed")
    nullableFeedAdapter.toJson(writer, value.feed)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value.guid)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("mid")
    nullableStringAdapter.toJson(writer, value.mid)
    writer.name("next")
    nullableNextAdapter.toJson(writer, value.next)
    writer.name("online")
    nullableStringAdapter.toJson(writer, value.online)
    writer.name("popularity_rank")
    nullableIntAdapter.toJson(writer, value.popularityRank)
    writer.name("season_number")
    nullableIntAdapter.toJson(writer, value.seasonNumber)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
