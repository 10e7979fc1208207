package app.graphql.adapter

import app.classical.EpisodeFieldsAdapter
import app.graphql.GetLuisterHomeContentQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object TypenameValueAdapter : b_2<GetLuisterHomeContentQuery.PodcastEpisodeItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename first, then hands the whole object to EpisodeFieldsAdapter. A missing
   * __typename makes typename!! throw NullPointerException.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetLuisterHomeContentQuery.PodcastEpisodeItem {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val episodeFields = EpisodeFieldsAdapter.fromJson(reader, customScalarAdapters)
    return GetLuisterHomeContentQuery.PodcastEpisodeItem(
      typename = typename!!,
      episodeFields = episodeFields
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetLuisterHomeContentQuery.PodcastEpisodeItem) {
    writer.j1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // Fragment fields go through the same writer right after __typename, with no key of their own.
    EpisodeFieldsAdapter.writeTo(writer, customScalarAdapters, value.episodeFields)
  }
}
