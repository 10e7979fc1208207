/*
 * Builds a podcast feed item in two passes over one object. The first pass reads __typename; after
 * a rewind, ClassicalPerformancesAdapter reads the full object again, and its result becomes
 * podcastFields. The rewind needs a reader that can replay the object, for example the buffered
 * reader from obj(true). toJson writes __typename and then ClassicalPerformancesAdapter's fields
 * into the same object.
 */
package app.graphql.adapter

import app.classical.ClassicalPerformancesAdapter
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PodcastTypenameFragmentAdapter: Adapter<GetPodcastsByCategoryAndChannelQuery.PodcastFeedItem> {
  private val RESPONSE_NAMES = listOf(
  "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastsByCategoryAndChannelQuery.PodcastFeedItem {
    var typename: String? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
          }
      }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val podcastFields = ClassicalPerformancesAdapter.fromJson(reader, customScalarAdapters)

    // __typename must be present with a string value: a JSON null fails in StringAdapter, and a
    // missing key makes the !! throw.
    return GetPodcastsByCategoryAndChannelQuery.PodcastFeedItem(
    typename = typename!!,
    podcastFields = podcastFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastsByCategoryAndChannelQuery.PodcastFeedItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ClassicalPerformancesAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
  }
}
