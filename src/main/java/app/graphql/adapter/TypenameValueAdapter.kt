/*
 * Reads a podcast episode item of GetLuisterHomeContentQuery in two passes: __typename first, then
 * the whole object again through EpisodeFieldsAdapter once the reader is rewound. The read path
 * matches TypenameSummaryAdapter except that it builds a PodcastEpisodeItem.
 */
package app.graphql.adapter

import app.classical.EpisodeFieldsAdapter
import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object TypenameValueAdapter : Adapter<GetLuisterHomeContentQuery.PodcastEpisodeItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.PodcastEpisodeItem {
    var typename: kotlin.String? = null
    while (true) {
      // The loop keeps only __typename and leaves every other field for EpisodeFieldsAdapter.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    // The rewind before this call needs a buffered reader, so the caller must read this object
    // through a buffering wrapper such as obj(true).
    val episodeFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
    // Without __typename, the !! throws NullPointerException even though episodeFields has already
    // been read.
    return GetLuisterHomeContentQuery.PodcastEpisodeItem(
      typename = typename!!,
      episodeFields = episodeFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.PodcastEpisodeItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    EpisodeFieldsAdapter.writeTo(writer, customScalarAdapters, value.episodeFields)
  }
}
