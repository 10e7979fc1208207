/*
 * Maps the podcast-episode branch of a theme result, an object with the single key
 * "podcast_episode". The nested episode is delegated to EpisodeAdapter through obj().nullable().
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery.OnPodcastEpisode
import app.graphql.PodcastsByThemeQuery.PodcastEpisode
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastEpisodeFieldAdapter : com.apollographql.apollo3.api.Adapter<OnPodcastEpisode>{
  private val RESPONSE_NAMES = listOf("podcast_episode") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      OnPodcastEpisode {
    var podcastEpisode: PodcastEpisode? = null

    // selectName gives the index of the next wanted key and skips all others. When none remain,
    // any other value ends the loop, so a missing key leaves podcastEpisode null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> podcastEpisode = EpisodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OnPodcastEpisode(podcastEpisode)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OnPodcastEpisode) {
    writer.name("podcast_episode")
    EpisodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastEpisode)
  }
}
