package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Reads and writes one PodcastFeed, including its urn. PodcastAdapter handles PodcastFeeds, which
 * has the same keys without urn.
 */
object PodcastWithUrnAdapter : b_2<PodcastsByThemeQuery.PodcastFeed> {
    /**
     * Each when branch in a() uses a key's position in this list. Adding, removing or reordering a
     * name means renumbering those branches, or values land in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "mid",
        "name",
        "urn",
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
     * Keys may arrive in any order. A key that never appears leaves its field null.
     */
    override fun a(reader: JsonReader, customScalarAdapters: w_2): PodcastsByThemeQuery.PodcastFeed {
        var id: String? = null
        var mid: String? = null
        var name: String? = null
        var urn: String? = null
        var author_name: String? = null
        var fetch_url: String? = null
        var core_broadcasters: List<PodcastsByThemeQuery.CoreBroadcaster?>? = null
        var description: String? = null
        var image_url: String? = null
        var thumb_url: String? = null
        var last_episode: String? = null
        var popularity_rank: Int? = null
        var channel_id: String? = null
        var core_channels: PodcastsByThemeQuery.CoreChannel? = null
        var slug: String? = null
        var published_at: String? = null

        // The loop only ends through the else branch, once a value outside 0..15 comes back.
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> id = d_2.i.a(reader, customScalarAdapters)
                1 -> mid = d_2.i.a(reader, customScalarAdapters)
                2 -> name = d_2.i.a(reader, customScalarAdapters)
                // urn is the only field read with d_2.a rather than d_2.i, which matches the write
                // in b().
                3 -> urn = d_2.a.a(reader, customScalarAdapters)
                4 -> author_name = d_2.i.a(reader, customScalarAdapters)
                5 -> fetch_url = d_2.i.a(reader, customScalarAdapters)
                // Reading and writing core_broadcasters must use the same adapter chain, or a
                // written feed will not read back the same.
                6 -> core_broadcasters = d_2.b(d_2.a(d_2.b(d_2.d(NameHolderAdapter, false, 1, null)))).a(reader, customScalarAdapters)
                7 -> description = d_2.i.a(reader, customScalarAdapters)
                8 -> image_url = d_2.i.a(reader, customScalarAdapters)
                9 -> thumb_url = d_2.i.a(reader, customScalarAdapters)
                10 -> last_episode = d_2.i.a(reader, customScalarAdapters)
                11 -> popularity_rank = d_2.k.a(reader, customScalarAdapters)
                12 -> channel_id = d_2.i.a(reader, customScalarAdapters)
                13 -> core_channels = d_2.b(d_2.d(ShowNameAdapter, false, 1, null)).a(reader, customScalarAdapters)
                14 -> slug = d_2.i.a(reader, customScalarAdapters)
                15 -> published_at = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // urn!! throws NullPointerException when no urn was assigned. Every other field may stay
        // null.
        return PodcastsByThemeQuery.PodcastFeed(
            id = id,
            mid = mid,
            name = name,
            urn = urn!!,
            author_name = author_name,
            fetch_url = fetch_url,
            core_broadcasters = core_broadcasters,
            description = description,
            image_url = image_url,
            thumb_url = thumb_url,
            last_episode = last_episode,
            popularity_rank = popularity_rank,
            channel_id = channel_id,
            core_channels = core_channels,
            slug = slug,
            published_at = published_at
        )
    }

    /**
     * Every call writes all sixteen keys in RESPONSE_NAMES order, whatever the field values are.
     */
    override fun b(writer: f_2, customScalarAdapters: w_2, value: PodcastsByThemeQuery.PodcastFeed) {
        writer.j1("id")
        d_2.i.b(writer, customScalarAdapters, value.id)
        writer.j1("mid")
        d_2.i.b(writer, customScalarAdapters, value.mid)
        writer.j1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.j1("urn")
        d_2.a.b(writer, customScalarAdapters, value.urn)
        writer.j1("author_name")
        d_2.i.b(writer, customScalarAdapters, value.author_name)
        writer.j1("fetch_url")
        d_2.i.b(writer, customScalarAdapters, value.fetch_url)
        writer.j1("core_broadcasters")
        d_2.b(d_2.a(d_2.b(d_2.d(NameHolderAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.core_broadcasters)
        writer.j1("description")
        d_2.i.b(writer, customScalarAdapters, value.description)
        writer.j1("image_url")
        d_2.i.b(writer, customScalarAdapters, value.image_url)
        writer.j1("thumb_url")
        d_2.i.b(writer, customScalarAdapters, value.thumb_url)
        writer.j1("last_episode")
        d_2.i.b(writer, customScalarAdapters, value.last_episode)
        writer.j1("popularity_rank")
        d_2.k.b(writer, customScalarAdapters, value.popularity_rank)
        writer.j1("channel_id")
        d_2.i.b(writer, customScalarAdapters, value.channel_id)
        writer.j1("core_channels")
        d_2.b(d_2.d(ShowNameAdapter, false, 1, null)).b(writer, customScalarAdapters, value.core_channels)
        writer.j1("slug")
        d_2.i.b(writer, customScalarAdapters, value.slug)
        writer.j1("published_at")
        d_2.i.b(writer, customScalarAdapters, value.published_at)
    }
}
