/*
 * Converts CategoryEpisode to and from JSON. fromJson collects each key into a nullable local and
 * rejects an explicit null for guid, description, url, title or feed. It then builds the object
 * through Kotlin's default-argument constructor, so an absent duration gets its declared default.
 * That constructor is looked up by reflection once and cached in constructorRef, and mask0 tells
 * it which defaults to apply. toJson writes every property back under the same names used for
 * reading.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class CategoryEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryEpisode>() {

  /**
   * The key order here fixes the indexes that selectName returns, and the when branches in
   * fromJson rely on them; reordering this list without updating those branches assigns values to
   * the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("guid", "description", "url", "title", "duration", "feed", "online",
          "episode_number", "clean_title", "mid", "at_theme1", "at_theme2", "at_content")

  /**
   * Serves the required strings; fromJson still checks its result because a JSON null yields null
   * here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(),
      "duration")
  private val categoryPodcastAdapter: JsonAdapter<CategoryPodcast> = moshi.adapter(
      CategoryPodcast::class.java, emptySet(),
      "feed")
  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(
      LocalDateTime::class.java, emptySet(), "online")
  /**
   * javaObjectType requests the boxed Integer adapter so that episode_number can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "episodeNumber")

  @Volatile
  private var constructorRef: Constructor<CategoryEpisode>? = null

  override fun fromJson(reader: JsonReader): CategoryEpisode {
    var guid: String? = null
    var description: String? = null
    var url: String? = null
    var title: String? = null
    var duration: String? = null
    var feed: CategoryPodcast? = null
    var online: LocalDateTime? = null
    var episodeNumber: Int? = null
    var cleanTitle: String? = null
    var mid: String? = null
    var atTheme1: String? = null
    var atTheme2: String? = null
    var atContent: String? = null
    // Every bit starts set, which means "use the default" for that parameter. Only bit 4, for
    // duration at parameter index 4, is ever cleared; the other parameters declare no defaults, so
    // their bits have no effect.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          val _fields = this.stringAdapter.fromJson(reader)
          if (_fields == null) {
            throw Util.unexpectedNull("guid", "guid", reader)
          }
          guid = _fields
        }
        1 -> {
          val _fields = this.stringAdapter.fromJson(reader)
          if (_fields == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
          description = _fields
        }
        2 -> {
          val _fields = this.stringAdapter.fromJson(reader)
          if (_fields == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
          url = _fields
        }
        3 -> {
          val _fields = this.stringAdapter.fromJson(reader)
          if (_fields == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          title = _fields
        }
        4 -> {
          duration = this.nullableStringAdapter.fromJson(reader)
          // -0x11 has every bit set except 0x10, so this clears bit 4: mask0 goes from -1 to -17,
          // and the constructor keeps the parsed duration, even a JSON null, instead of the
          // default.
          mask0 = mask0 and -0x11
        }
        5 -> {
          val _fields = this.categoryPodcastAdapter.fromJson(reader)
          if (_fields == null) {
            throw Util.unexpectedNull("feed", "feed", reader)
          }
          feed = _fields
        }
        6 -> {
          online = this.nullableLocalDateTimeAdapter.fromJson(reader)
        }
        7 -> {
          episodeNumber = this.nullableIntAdapter.fromJson(reader)
        }
        8 -> {
          cleanTitle = this.nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          mid = this.nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          atTheme1 = this.nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          atTheme2 = this.nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          atContent = this.nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val localConstructor: Constructor<CategoryEpisode>? = this.constructorRef
    // The parameter types mirror the primary constructor, followed by the Int mask and the marker
    // class of Kotlin's default-argument constructor; the trailing null passed to newInstance
    // fills that marker slot.
    val constructor = localConstructor ?: CategoryEpisode::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, CategoryPodcast::class.java, LocalDateTime::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    // A required key that never appeared raises a missing-property error here, checked in
    // parameter order, so guid is reported before feed when both are absent.
    return constructor.newInstance(guid ?: throw Util.missingProperty("guid", "guid", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        duration, feed ?: throw Util.missingProperty("feed", "feed", reader), online,
        episodeNumber, cleanTitle, mid, atTheme1, atTheme2, atContent, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CategoryEpisode?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen keys are written every time; whether the null ones appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("guid")
    this.stringAdapter.toJson(writer, value.guid)
    writer.name("description")
    this.stringAdapter.toJson(writer, value.description)
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("duration")
    this.nullableStringAdapter.toJson(writer, value.duration)
    writer.name("feed")
    this.categoryPodcastAdapter.toJson(writer, value.feed)
    writer.name("online")
    this.nullableLocalDateTimeAdapter.toJson(writer, value.online)
    writer.name("episode_number")
    this.nullableIntAdapter.toJson(writer, value.episodeNumber)
    writer.name("clean_title")
    this.nullableStringAdapter.toJson(writer, value.cleanTitle)
    writer.name("mid")
    this.nullableStringAdapter.toJson(writer, value.mid)
    writer.name("at_theme1")
    this.nullableStringAdapter.toJson(writer, value.atTheme1)
    writer.name("at_theme2")
    this.nullableStringAdapter.toJson(writer, value.atTheme2)
    writer.name("at_content")
    this.nullableStringAdapter.toJson(writer, value.atContent)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "CategoryEpisode" + ")"
  }
}
