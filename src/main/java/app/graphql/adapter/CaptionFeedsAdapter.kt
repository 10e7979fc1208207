/*
 * Reads and writes the popular-feeds block of GetLuisterHomeContentQuery, which holds a caption
 * string and a list of podcast feeds. fromJson fills two locals, chosen by each name's index in
 * RESPONSE_NAMES, and builds OnPopularFeeds once selectName stops matching. toJson emits both keys
 * in the same order. Each feed element goes to TypenamedBlockAdapter through the obj(true),
 * nullable and list wrappers, and this chain must be the same on both paths for a round trip to
 * work.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetLuisterHomeContentQuery

object CaptionFeedsAdapter : Adapter<GetLuisterHomeContentQuery.OnPopularFeeds> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "caption",
    "podcast_feeds",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.OnPopularFeeds {
    var caption: String? = null
    var podcastFeeds: List<GetLuisterHomeContentQuery.PodcastFeed?>? = null
    while(true) {
      // Index 0 is "caption" and index 1 is "podcast_feeds"; inserting a name into RESPONSE_NAMES
      // shifts which branch each key reaches.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each feed object before TypenamedBlockAdapter reads it. The list and
        // each element may be null, e.g. [feedA, null].
        1 -> podcastFeeds = TypenamedBlockAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetLuisterHomeContentQuery.OnPopularFeeds(
      caption = caption,
      podcastFeeds = podcastFeeds
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.OnPopularFeeds) {
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)

    writer.name("podcast_feeds")
    // A null podcastFeeds is written as "podcast_feeds": null. A list such as [feedA, null] writes
    // the feed object for feedA and then a JSON null.
    TypenamedBlockAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)
  }
}
