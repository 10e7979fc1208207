/*
 * Reads a podcast feed item in two passes over the same object. The first pass reads "__typename";
 * after a rewind, the second reads the fragment fields through ClassicalPerformancesAdapter.
 * toJson writes both into one object.
 */
package app.graphql.adapter

import app.graphql.GetPodcastsByIdsQuery.PodcastFeedItem
import com.apollographql.apollo3.api.StringAdapter

object TypenameNodeAdapter : com.apollographql.apollo3.api.Adapter<PodcastFeedItem> {
  private val RESPONSE_NAMES = listOf("__typename") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      PodcastFeedItem {
    var typename: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    val podcastFields = app.classical.ClassicalPerformancesAdapter.fromJson(reader, customScalarAdapters)

    // A missing "__typename" leaves typename null, so the !! throws a NullPointerException.
    return PodcastFeedItem(typename!!, podcastFields)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: PodcastFeedItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // No name is written before this call, so the fragment's keys follow "__typename" at the same
    // level.
    app.classical.ClassicalPerformancesAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
  }
}
