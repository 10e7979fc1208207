package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Uses the same keys as PodcastWithUrnAdapter minus urn, so from author_name on each branch number
 * is one lower. Nothing here is forced non-null.
 */
object PodcastAdapter : b_2<PodcastsByThemeQuery.PodcastFeeds> {
    /**
     * Branch numbers in a() are positions in this list, so keep the two in step.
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

    override fun a(reader: JsonReader, customScalarAdapters: w_2): PodcastsByThemeQuery.PodcastFeeds {
        var id: String? = null
        var mid: String? = null
        var name: String? = null
        var authorName: String? = null
        var fetchUrl: String? = null
        var coreBroadcasters: List<PodcastsByThemeQuery.CoreBroadcasters?>? = null
        var description: String? = null
        var imageUrl: String? = null
        var thumbUrl: String? = null
        var lastEpisode: String? = null
        var popularityRank: Int? = null
        var channelId: String? = null
        var coreChannels: PodcastsByThemeQuery.CoreChannels? = null
        var slug: String? = null
        var publishedAt: String? = null

        // A key missing from the response leaves its field null. The loop ends on any value
        // outside 0..14.
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> id = d_2.i.a(reader, customScalarAdapters)
                1 -> mid = d_2.i.a(reader, customScalarAdapters)
                2 -> name = d_2.i.a(reader, customScalarAdapters)
                3 -> authorName = d_2.i.a(reader, customScalarAdapters)
                4 -> fetchUrl = d_2.i.a(reader, customScalarAdapters)
                // core_broadcasters goes through NameAdapter2 here, with the same nesting as in
                // b().
                5 -> coreBroadcasters = d_2.b(d_2.a(d_2.b(d_2.d(NameAdapter2, false, 1, null)))).a(reader, customScalarAdapters)
                6 -> description = d_2.i.a(reader, customScalarAdapters)
                7 -> imageUrl = d_2.i.a(reader, customScalarAdapters)
                8 -> thumbUrl = d_2.i.a(reader, customScalarAdapters)
                9 -> lastEpisode = d_2.i.a(reader, customScalarAdapters)
                // popularity_rank is the only Int field and uses d_2.k in both directions.
                10 -> popularityRank = d_2.k.a(reader, customScalarAdapters)
                11 -> channelId = d_2.i.a(reader, customScalarAdapters)
                // core_channels goes through NameFragmentAdapter, matching the write in b().
                12 -> coreChannels = d_2.b(d_2.d(NameFragmentAdapter, false, 1, null)).a(reader, customScalarAdapters)
                13 -> slug = d_2.i.a(reader, customScalarAdapters)
                14 -> publishedAt = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Named arguments keep the many String? values from being passed to the wrong parameter.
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
     * Every call writes all fifteen keys in RESPONSE_NAMES order, mapping camelCase properties
     * back to snake_case keys.
     */
    override fun b(writer: f_2, customScalarAdapters: w_2, value: PodcastsByThemeQuery.PodcastFeeds) {
        writer.j1("id")
        d_2.i.b(writer, customScalarAdapters, value.id)
        writer.j1("mid")
        d_2.i.b(writer, customScalarAdapters, value.mid)
        writer.j1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.j1("author_name")
        d_2.i.b(writer, customScalarAdapters, value.authorName)
        writer.j1("fetch_url")
        d_2.i.b(writer, customScalarAdapters, value.fetchUrl)
        writer.j1("core_broadcasters")
        d_2.b(d_2.a(d_2.b(d_2.d(NameAdapter2, false, 1, null)))).b(writer, customScalarAdapters, value.coreBroadcasters)
        writer.j1("description")
        d_2.i.b(writer, customScalarAdapters, value.description)
        writer.j1("image_url")
        d_2.i.b(writer, customScalarAdapters, value.imageUrl)
        writer.j1("thumb_url")
        d_2.i.b(writer, customScalarAdapters, value.thumbUrl)
        writer.j1("last_episode")
        d_2.i.b(writer, customScalarAdapters, value.lastEpisode)
        writer.j1("popularity_rank")
        d_2.k.b(writer, customScalarAdapters, value.popularityRank)
        writer.j1("channel_id")
        d_2.i.b(writer, customScalarAdapters, value.channelId)
        writer.j1("core_channels")
        d_2.b(d_2.d(NameFragmentAdapter, false, 1, null)).b(writer, customScalarAdapters, value.coreChannels)
        writer.j1("slug")
        d_2.i.b(writer, customScalarAdapters, value.slug)
        writer.j1("published_at")
        d_2.i.b(writer, customScalarAdapters, value.publishedAt)
    }
}
