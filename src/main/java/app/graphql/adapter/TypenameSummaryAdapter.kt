package app.graphql.adapter

import app.classical.EpisodeFieldsAdapter
import app.graphql.GetLuisterHomeContentQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object TypenameSummaryAdapter : b_2<GetLuisterHomeContentQuery.PodcastEpisode> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Same shape as TypenameValueAdapter, but builds PodcastEpisode. __typename is required:
   * typename!! throws NullPointerException when it is absent.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetLuisterHomeContentQuery.PodcastEpisode {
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
    return GetLuisterHomeContentQuery.PodcastEpisode(
      typename = typename!!,
      episodeFields = episodeFields
    )
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetLuisterHomeContentQuery.PodcastEpisode) {
    writer.j1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // Episode fields land in the same object right after __typename.
    EpisodeFieldsAdapter.writeTo(writer, customScalarAdapters, value.episodeFields)
  }
}
