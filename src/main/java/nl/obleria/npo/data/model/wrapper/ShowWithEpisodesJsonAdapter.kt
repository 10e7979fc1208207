/*
 * Converts ShowWithEpisodes to and from a JSON object with the keys "show" and "items", handing
 * each value to a Moshi adapter fetched once at construction. fromJson needs both keys with
 * non-null values and skips any other key. toJson writes them in the same order.
 */
package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode

public class ShowWithEpisodesJsonAdapter(moshi: Moshi) : JsonAdapter<ShowWithEpisodes>() {
  /**
   * Index 0 selects "show" and index 1 selects "items" in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "items")

  private val showAdapter: JsonAdapter<Show> = moshi.adapter(Show::class.java, emptySet(), "show")

  /**
   * The Kotlin property episodes corresponds to the JSON key "items".
   */
  private val apiListOfShowEpisodeAdapter: JsonAdapter<ApiList<ShowEpisode>> =
      moshi.adapter(Types.newParameterizedType(ApiList::class.java, ShowEpisode::class.java),
      emptySet(), "episodes")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ShowWithEpisodes").append(')')
  }

  override fun fromJson(reader: JsonReader): ShowWithEpisodes {
    var show: Show? = null
    var episodes: ApiList<ShowEpisode>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, and the error names both the property and the JSON key.
        0 -> show = showAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show",
            reader)
        1 -> episodes = apiListOfShowEpisodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("episodes", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are discarded.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both parameters are required, so the constructor is called directly with no mask. A key that
    // never appeared throws missingProperty here.
    return ShowWithEpisodes(
        show = show ?: throw Util.missingProperty("show", "show", reader),
        episodes = episodes ?: throw Util.missingProperty("episodes", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShowWithEpisodes?) {
    // A null value throws; wrap the adapter with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show")
    showAdapter.toJson(writer, value.show)
    writer.name("items")
    apiListOfShowEpisodeAdapter.toJson(writer, value.episodes)
    writer.endObject()
  }
}
