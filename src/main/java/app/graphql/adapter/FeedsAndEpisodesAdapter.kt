/*
 * Converts the podcast spotlight section of the home content query, which holds a list of podcast
 * feeds and a list of episodes, each element handled by its own typename-aware adapter. Reading
 * accepts the two keys in either order and leaves an absent one null. Writing always emits both
 * keys, feeds first.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FeedsAndEpisodesAdapter : Adapter<GetLuisterHomeContentQuery.PodcastSpotlight> {

    private val RESPONSE_NAMES = listOf("podcast_feeds", "podcast_episodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetLuisterHomeContentQuery.PodcastSpotlight {
        var podcastFeeds: List<GetLuisterHomeContentQuery.PodcastFeed?>? = null
        var podcastEpisodes: List<GetLuisterHomeContentQuery.PodcastEpisode?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable() before list() lets individual feeds be null, so [null, {...}]
                // parses to a two-element list whose first entry is null; obj(true) buffers each
                // feed for rewinding.
                0 -> podcastFeeds = TypenamedBlockAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // Episodes follow the same pattern: the list may be null, its elements may be
                // null, and each element is buffered.
                1 -> podcastEpisodes = TypenameSummaryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetLuisterHomeContentQuery.PodcastSpotlight(
                podcastFeeds = podcastFeeds,
                podcastEpisodes = podcastEpisodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.PodcastSpotlight) {
        writer.name("podcast_feeds")
        TypenamedBlockAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)
        writer.name("podcast_episodes")
        TypenameSummaryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastEpisodes)
    }
}
