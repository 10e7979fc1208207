/*
 * Reads the top-level data of the podcasts-by-ids query, a single "podcast_feeds" object passed to
 * PagedDataAdapter. toJson writes it back under the same key.
 */
package app.graphql.adapter

import app.graphql.GetPodcastsByIdsQuery.PodcastFeeds
import app.graphql.GetPodcastsByIdsQuery.Data
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastFeedsAdapter2 : com.apollographql.apollo3.api.Adapter<Data> {
  private val RESPONSE_NAMES = listOf("podcast_feeds")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      Data {
    // Stays null when the response lacks "podcast_feeds" or sends it as null.
    var podcastFeeds: PodcastFeeds? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() begins and ends the nested object around PagedDataAdapter, and nullable() maps
        // a JSON null to null.
        0 -> podcastFeeds = PagedDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(podcastFeeds)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: Data) {
    // The key is written even when the value is null, so the output always contains it.
    writer.name("podcast_feeds")
    PagedDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcasts)
  }
}
