/*
 * Maps one PodcastsByThemeQuery.PodcastFeeds to and from JSON across fifteen keys. Twelve are
 * nullable strings, popularity_rank is a nullable Int, core_broadcasters is a nullable list of
 * nullable objects handled by NameAdapter2, and core_channels is a nullable object handled by
 * NameFragmentAdapter. fromJson gathers values into locals in any key order and builds the result
 * after the last key. toJson writes all fifteen keys back in list order, nulls included. Both
 * methods work inside an object the caller has already opened, and they must agree key by key for
 * a round trip to keep every value.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object PodcastAdapter : Adapter<PodcastsByThemeQuery.PodcastFeeds> {
    /**
     * Branch numbers in fromJson are positions in this list, so keep the two in step.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "mid",
        "name",
        "author_name",
        "fetch_url",
        "core_broadcasters",
        "description",
        "image_url",
        "thumb_url",
        "last_episode",
        "popularity_rank",
        "channel_id",
        "core_channels",
        "slug",
        "published_at"
    )

    /**
     * Every local starts null and is set only when its key is read. A feed without, say, thumb_url
     * therefore comes back with thumbUrl null instead of failing, and none of the fifteen fields
     * is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.PodcastFeeds {
        var id: String? = null
        var mid: String? = null
        var name: String? = null
        var authorName: String? = null
        var fetchUrl: String? = null
        // Read right to left, the wrapper chain accepts a JSON null for the whole list, otherwise
        // an array in which each element is either a JSON null or an object.
        var coreBroadcasters: List<PodcastsByThemeQuery.EpisodeCoreBroadcaster?>? = null
        var description: String? = null
        var imageUrl: String? = null
        var thumbUrl: String? = null
        var lastEpisode: String? = null
        // An absent or null popularity_rank stays null; it does not default to 0.
        var popularityRank: Int? = null
        var channelId: String? = null
        // core_channels is a single object rather than a list, so its chain has no list() step,
        // and a JSON null gives null.
        var coreChannels: PodcastsByThemeQuery.EpisodeCoreChannel? = null
        var slug: String? = null
        var publishedAt: String? = null

        // selectName yields the key's position, 0 to 14, and any other value once no key is left,
        // which ends the loop. For {"slug":"s","popularity_rank":3} it returns 13 and then 10, so
        // slug is "s", popularityRank is 3 and the rest stay null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> authorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> fetchUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // core_broadcasters goes through NameAdapter2 here, with the same nesting as in
                // toJson.
                5 -> coreBroadcasters = NameAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> thumbUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> lastEpisode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // popularity_rank is the only Int field and uses NullableIntAdapter in both directions.
                10 -> popularityRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                11 -> channelId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // core_channels goes through NameFragmentAdapter, matching the write in toJson.
                12 -> coreChannels = NameFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                13 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Named arguments tie each local to its parameter, so this call does not depend on the
        // constructor's parameter order.
        return PodcastsByThemeQuery.PodcastFeeds(
            id = id,
            mid = mid,
            name = name,
            authorName = authorName,
            fetchUrl = fetchUrl,
            coreBroadcasters = coreBroadcasters,
            description = description,
            imageUrl = imageUrl,
            thumbUrl = thumbUrl,
            lastEpisode = lastEpisode,
            popularityRank = popularityRank,
            channelId = channelId,
            coreChannels = coreChannels,
            slug = slug,
            publishedAt = publishedAt
        )
    }

    /**
     * Writes JSON null for null fields instead of leaving their keys out, so the output always has
     * the same fifteen keys in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.PodcastFeeds) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("author_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("fetch_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fetchUrl)
        writer.name("core_broadcasters")
        // A null list writes null. Otherwise an array is written in which null elements become
        // null and the others go through NameAdapter2 inside their own object.
        NameAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("thumb_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbUrl)
        writer.name("last_episode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastEpisode)
        writer.name("popularity_rank")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.popularityRank)
        writer.name("channel_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelId)
        writer.name("core_channels")
        // Mirrors the read at branch 12: NameFragmentAdapter wrapped in its own object, or a JSON
        // null.
        NameFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coreChannels)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("published_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    }
}
