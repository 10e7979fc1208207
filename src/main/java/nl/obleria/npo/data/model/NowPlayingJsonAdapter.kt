/*
 * Reads and writes NowPlaying as a JSON object with the keys from, until, track and show. fromJson
 * matches each key by its index in options. It passes both timestamps to one shared ZonedDateTime
 * adapter and the nested objects to Track and NowPlayingShow adapters, all resolved from the Moshi
 * instance when this adapter is constructed. Missing keys stay null, and toJson emits all four
 * keys in the same order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime

public class NowPlayingJsonAdapter(moshi: Moshi) : JsonAdapter<NowPlaying>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "until", "track", "show")

  /**
   * Shared by from and until; it parses whatever form the Moshi instance's ZonedDateTime adapter
   * accepts.
   */
  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "from")

  private val nullableTrackAdapter: JsonAdapter<Track?> = moshi.adapter(Track::class.java,
      emptySet(), "track")

  private val nullableNowPlayingShowAdapter: JsonAdapter<NowPlayingShow?> =
      moshi.adapter(NowPlayingShow::class.java, emptySet(), "show")

  override fun fromJson(reader: JsonReader): NowPlaying {
    var from: ZonedDateTime? = null
    var until: ZonedDateTime? = null
    var track: Track? = null
    var show: NowPlayingShow? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = nullableZonedDateTimeAdapter.fromJson(reader)
        1 -> until = nullableZonedDateTimeAdapter.fromJson(reader)
        2 -> track = nullableTrackAdapter.fromJson(reader)
        3 -> show = nullableNowPlayingShowAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value also skips any nested object or array under the unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NowPlaying(
        from = from,
        until = until,
        track = track,
        show = show
    )
  }

  override fun toJson(writer: JsonWriter, value_: NowPlaying?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    nullableZonedDateTimeAdapter.toJson(writer, value_.from)
    writer.name("until")
    nullableZonedDateTimeAdapter.toJson(writer, value_.until)
    writer.name("track")
    nullableTrackAdapter.toJson(writer, value_.track)
    writer.name("show")
    nullableNowPlayingShowAdapter.toJson(writer, value_.show)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("NowPlaying").append(')') }
}
