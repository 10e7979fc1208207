/*
 * Maps the top-level podcast_feeds object of GetPodcastsByCategoryAndChannelQuery to the Data
 * class's podcasts field, and delegates the object's contents to PodcastFeedsPageAdapter. The JSON
 * key and the Kotlin property have different names, so the key is spelled out both in
 * RESPONSE_NAMES and in toJson, and the two must match.
 */
package app.graphql.adapter

import app.graphql.GetPodcastsByCategoryAndChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastFeedsAdapter: Adapter<GetPodcastsByCategoryAndChannelQuery.Data> {
  private val RESPONSE_NAMES = listOf(
  "podcast_feeds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastsByCategoryAndChannelQuery.Data {
    var podcastFeeds: GetPodcastsByCategoryAndChannelQuery.PodcastFeeds? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              // A JSON null or missing podcast_feeds leaves podcastFeeds null, which is passed on
              // as podcasts. A repeated key keeps the last value read.
              0 -> podcastFeeds = PodcastFeedsPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

            else -> break@loop
          }
      }

    return GetPodcastsByCategoryAndChannelQuery.Data(
    podcasts = podcastFeeds
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastsByCategoryAndChannelQuery.Data) {
    // Always writes the podcast_feeds key, as JSON null when value.podcasts is null.
    writer.name("podcast_feeds")
    PodcastFeedsPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcasts)
  }
}
