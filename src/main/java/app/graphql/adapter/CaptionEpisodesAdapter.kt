/*
 * Converts a new-episodes object that holds a caption and a list of episodes. fromJson fills
 * locals by key index and builds the result when no listed keys remain. toJson writes both keys in
 * a fixed order and hands each episode item to TypenameSummaryAdapter.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery.OnNewEpisodes
import app.graphql.GetLuisterHomeContentQuery.PodcastEpisode
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CaptionEpisodesAdapter : com.apollographql.apollo3.api.Adapter<OnNewEpisodes>{
  /**
   * Positions 0 and 1 are the branch numbers used in fromJson, so adding or reordering names means
   * renumbering the when.
   */
  private val RESPONSE_NAMES = listOf("caption",
    "podcast_episodes") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      OnNewEpisodes {
    var caption: kotlin.String? = null
    var podcastEpisodes: List<PodcastEpisode?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each episode object before TypenameSummaryAdapter reads it. The inner
        // nullable() allows null entries and the outer one allows a null list, so [null, {...}]
        // yields a two-element list that starts with null.
        1 -> podcastEpisodes =
            TypenameSummaryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OnNewEpisodes(caption, podcastEpisodes)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OnNewEpisodes) {
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)

    writer.name("podcast_episodes")
    TypenameSummaryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodes)
  }
}
