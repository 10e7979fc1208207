/*
 * Reads a podcast episode of GetLuisterHomeContentQuery by pulling out __typename, rewinding, and
 * letting EpisodeFieldsAdapter read the whole object as the episode fields. The write path emits
 * __typename followed by the fragment's fields in the same object. TypenameValueAdapter reads
 * PodcastEpisodeItem in the same way.
 */
package app.graphql.adapter

import app.classical.EpisodeFieldsAdapter
import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object TypenameSummaryAdapter : Adapter<GetLuisterHomeContentQuery.PodcastEpisode> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.PodcastEpisode {
    var typename: kotlin.String? = null
    while (true) {
      // Fields other than __typename are not collected here, and EpisodeFieldsAdapter takes them
      // on the second pass.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    // This works only if the reader was buffered before this adapter was entered, since rewind has
    // to return to the start of the object.
    val episodeFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename shows up as a NullPointerException from !!, after the fragment has been
    // read.
    return GetLuisterHomeContentQuery.PodcastEpisode(
      typename = typename!!,
      episodeFields = episodeFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.PodcastEpisode) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    EpisodeFieldsAdapter.toJson(writer, customScalarAdapters, value.episodeFields)
  }
}
