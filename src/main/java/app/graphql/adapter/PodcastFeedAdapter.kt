/*
 * Converts GetPodcastThemesQuery.OnCmsThemePodcastFeed, which holds only podcast_feed, between
 * JSON and Kotlin, delegating that nested object to TypenameChannelAdapter. Any selectName result
 * other than 0 ends the read loop.
 */
package app.graphql.adapter

import app.graphql.GetPodcastThemesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastFeedAdapter : Adapter<GetPodcastThemesQuery.OnCmsThemePodcastFeed> {
  private val RESPONSE_NAMES = listOf("podcast_feed")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastThemesQuery.OnCmsThemePodcastFeed {
    // Null until podcast_feed is matched, so an absent or JSON-null feed leaves podcastFeed null.
    var _podcastFeed: GetPodcastThemesQuery.PodcastFeed? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The buffered wrapper chosen by true is used in both fromJson and toJson, keeping the two
        // directions symmetric.
        0 -> _podcastFeed = TypenameChannelAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetPodcastThemesQuery.OnCmsThemePodcastFeed(
      podcastFeed = _podcastFeed
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastThemesQuery.OnCmsThemePodcastFeed) {
    writer.name("podcast_feed")
    TypenameChannelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.podcastFeed)
  }
}
