/*
 * Maps one PodcastsByThemeQuery.PodcastFeed to and from JSON across sixteen keys: the keys of
 * PodcastAdapter plus a required urn string. NameHolderAdapter handles core_broadcasters and
 * ShowNameAdapter handles core_channels. fromJson collects values in any key order and builds the
 * feed only after the keys run out, failing if urn never appeared. toJson writes all sixteen keys
 * in list order into an object the caller has begun; every field except urn may be written as
 * null.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object PodcastWithUrnAdapter : Adapter<PodcastsByThemeQuery.PodcastFeed> {
    /**
     * Each when branch in fromJson uses a key's position in this list. Adding, removing or reordering a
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
     * Because urn sits at position 3, every later key is one position higher than in
     * PodcastAdapter. For example, author_name is 4 here and 3 there, and published_at is 15 here
     * and 14 there. A branch copied between the two adapters without renumbering sends values to
     * the wrong field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.PodcastFeed {
        var id: String? = null
        var mid: String? = null
        var name: String? = null
        // Nullable only while reading; the constructor call forces it with !!.
        var urn: String? = null
        var author_name: String? = null
        var fetch_url: String? = null
        // Filled through NameHolderAdapter.obj().nullable().list().nullable(): either null or an
        // array whose elements are each null or an object.
        var core_broadcasters: List<PodcastsByThemeQuery.CoreBroadcaster?>? = null
        var description: String? = null
        var image_url: String? = null
        var thumb_url: String? = null
        var last_episode: String? = null
        var popularity_rank: Int? = null
        var channel_id: String? = null
        // Filled through ShowNameAdapter inside its own object; a JSON null or a missing key
        // leaves it null.
        var core_channels: PodcastsByThemeQuery.CoreChannel? = null
        var slug: String? = null
        var published_at: String? = null

        // The loop ends when selectName has no further key to report and returns a value outside
        // 0..15. A key sent twice keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // urn is the only field read with StringAdapter rather than NullableStringAdapter, which matches the write
                // in toJson.
                3 -> urn = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> author_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> fetch_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> core_broadcasters = NameHolderAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                7 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> image_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> thumb_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> last_episode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> popularity_rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                12 -> channel_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> core_channels = ShowNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                14 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> published_at = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // urn!! throws NullPointerException when the response had no urn key, so the whole read
        // fails instead of yielding a partial feed. Every other field tolerates being absent.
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
     * Null fields still write their key, with a JSON null, so the output keeps all sixteen keys in
     * RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.PodcastFeed) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("urn")
        // value.urn is a non-null String here, so this write never emits null, which keeps the
        // output readable by the StringAdapter read at branch 3.
        StringAdapter.toJson(writer, customScalarAdapters, value.urn)
        writer.name("author_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.author_name)
        writer.name("fetch_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fetch_url)
        writer.name("core_broadcasters")
        // The chain must stay identical to the read in fromJson; any other nesting writes a shape
        // that branch 6 cannot read back.
        NameHolderAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.core_broadcasters)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
        writer.name("thumb_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumb_url)
        writer.name("last_episode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_episode)
        writer.name("popularity_rank")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.popularity_rank)
        writer.name("channel_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.channel_id)
        writer.name("core_channels")
        // Paired with the read at branch 13; ShowNameAdapter writes inside the object that obj()
        // opens.
        ShowNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.core_channels)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("published_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.published_at)
    }
}
