/*
 * Converts between JSON objects and Podcast values with Moshi, reading snake_case keys into the
 * model and writing them back in a fixed order. Reading resolves each key by index to a per-type
 * delegate adapter. For the six keys that may be omitted, it also clears a bit in an int mask
 * recording that the key was present. After the object closes, the collected values and the mask
 * go to a Podcast constructor found by reflection and cached in a volatile field shared across
 * calls, so that absent keys can take the constructor's defaults.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

@Suppress("unused")
class PodcastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Podcast>() {
  /**
   * selectName returns positions in this list and fromJson's when branches and mask bits are
   * numbered by them, so reordering names here breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mid", "name", "description",
      "author", "url", "broadcasters", "image_url", "thumb_url", "last_episode", "popularity_rank",
      "channel_id", "channel_name", "directories")

  /**
   * Int::class.java is primitive int, so this adapter rejects a JSON null; nullable integers use
   * the boxed adapter below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Types.newParameterizedType builds the Set<String> type so Moshi looks up an adapter for that
   * element type specifically.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(
      Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "broadcasters")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(
      LocalDateTime::class.java, emptySet(), "lastEpisode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "popularityRank")

  private val nullableDirectoriesAdapter: JsonAdapter<Directories?> = moshi.adapter(Directories::class.java,
      emptySet(), "directories")

  /**
   * Null until the first fromJson call finds the constructor; volatile so a reference stored by
   * one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<Podcast>? = null

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Podcast").append(')')
  }

  override fun fromJson(reader: JsonReader): Podcast {
    var podcastId: Int? = null
    var mid: String? = null
    var name: String? = null
    var description: String? = null
    var author: String? = null
    var url: String? = null
    var broadcasters: Set<String>? = null
    var imageUrl: String? = null
    var thumbUrl: String? = null
    var lastEpisode: LocalDateTime? = null
    var popularityRank: Int? = null
    var channelId: Int? = null
    var channelName: String? = null
    var directories: Directories? = null
    // Starts with all 32 bits set, and keys 6 and 9 to 13 each clear their own bit when read, so a
    // set bit marks that parameter as absent. Example: reading only id, url and broadcasters
    // clears just bit 6, leaving mask0 at -65 with bits 9 to 13 still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both an explicit null and a missing id fail the read, the first here and the second at
        // construction.
        0 -> podcastId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> mid = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> author = nullableStringAdapter.fromJson(reader)
        5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        6 -> {
          // broadcasters may be omitted, which keeps bit 6 set, but an explicit null is still
          // rejected.
          broadcasters = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcasters",
              "broadcasters", reader)

          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> imageUrl = nullableStringAdapter.fromJson(reader)
        8 -> thumbUrl = nullableStringAdapter.fromJson(reader)
        9 -> {
          lastEpisode = nullableLocalDateTimeAdapter.fromJson(reader)

          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          popularityRank = nullableIntAdapter.fromJson(reader)

          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          channelId = nullableIntAdapter.fromJson(reader)

          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          channelName = nullableStringAdapter.fromJson(reader)

          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          directories = nullableDirectoriesAdapter.fromJson(reader)

          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Podcast> = this.constructorRef ?: Podcast::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Set::class.java, String::class.java, String::class.java,
        LocalDateTime::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Directories::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Arguments line up positionally with the lookup: id and url must have been read, mask0 tells
    // the constructor which parameters take defaults, and the final null fills the marker slot.
    return localConstructor.newInstance(
        podcastId ?: throw Util.missingProperty("id", "id", reader),
        mid,
        name,
        description,
        author,
        url ?: throw Util.missingProperty("url", "url", reader),
        broadcasters,
        imageUrl,
        thumbUrl,
        lastEpisode,
        popularityRank,
        channelId,
        channelName,
        directories,
        mask0,
        null
    )
  }

  /**
   * Writes every property under the keys fromJson accepts, in option order; a null Podcast is
   * refused, so nullable output needs the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Podcast?): Unit = with(writer) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("id")
    intAdapter.toJson(this, value.id)
    name("mid")
    nullableStringAdapter.toJson(this, value.mid)
    name("name")
    nullableStringAdapter.toJson(this, value.name)
    name("description")
    nullableStringAdapter.toJson(this, value.description)
    name("author")
    nullableStringAdapter.toJson(this, value.author)
    name("url")
    stringAdapter.toJson(this, value.url)
    name("broadcasters")
    setOfStringAdapter.toJson(this, value.broadcasters)
    name("image_url")
    nullableStringAdapter.toJson(this, value.imageUrl)
    name("thumb_url")
    nullableStringAdapter.toJson(this, value.thumbUrl)
    name("last_episode")
    nullableLocalDateTimeAdapter.toJson(this, value.lastEpisode)
    name("popularity_rank")
    nullableIntAdapter.toJson(this, value.popularityRank)
    name("channel_id")
    nullableIntAdapter.toJson(this, value.channelId)
    name("channel_name")
    nullableStringAdapter.toJson(this, value.channelName)
    name("directories")
    nullableDirectoriesAdapter.toJson(this, value.directories)
    endObject()
  }
}
