/*
 * Maps the podcast-feed branch of a theme result. Its one key, "podcast_feed", holds an object
 * that PodcastWithUrnAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery.OnPodcastFeed
import app.graphql.PodcastsByThemeQuery.PodcastFeed
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastFeedFieldAdapter : com.apollographql.apollo3.api.Adapter<OnPodcastFeed>{
  private val RESPONSE_NAMES = listOf("podcast_feed") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      OnPodcastFeed {
    var podcastFeed: PodcastFeed? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null yields a null feed. If the key appears twice, the later value overwrites the
        // earlier one.
        0 -> podcastFeed = PodcastWithUrnAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OnPodcastFeed(podcastFeed)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: OnPodcastFeed) {
    writer.name("podcast_feed")
    // The key is always written, and a null podcastFeed is emitted as JSON null.
    PodcastWithUrnAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastFeed)
  }
}
