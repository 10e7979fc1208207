/*
 * Translates one podcast episode of PodcastsByThemeQuery between JSON and PodcastEpisode. fromJson
 * walks the object with selectName and stores each recognised key in the local chosen by its index
 * in the seventeen-entry RESPONSE_NAMES. It builds the episode once selectName returns anything
 * outside 0 to 16. Only urn is required; every other field is optional, and the nested
 * podcast_feeds object is handled by PodcastAdapter. toJson writes the seventeen keys in the same
 * order, so a new field needs a name, a local, a branch, a constructor argument and a writer step.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.PodcastsByThemeQuery

object EpisodeAdapter : Adapter<PodcastsByThemeQuery.PodcastEpisode> {
    /**
     * Positions in this list are the branch numbers in fromJson. For example, "episode_number" is
     * entry 10 and "popularity_rank" is entry 12; these are the two fields read with
     * NullableIntAdapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "mid",
        "id",
        "feed_id",
        "name",
        "urn",
        "guid",
        "description",
        "url",
        "duration",
        "podcast_feeds",
        "episode_number",
        "name_clean",
        "popularity_rank",
        "at_theme1",
        "at_theme2",
        "at_content",
        "published_at",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.PodcastEpisode {
        // All locals start null, so a key missing from the response leaves its field null in the
        // result. Only urn is checked afterwards.
        var mid: String? = null
        var id: String? = null
        var feedId: String? = null
        var name: String? = null
        var urn: String? = null
        var guid: String? = null
        var description: String? = null
        var url: String? = null
        var duration: String? = null
        var podcastFeeds: PodcastsByThemeQuery.PodcastFeeds? = null
        var episodeNumber: Int? = null
        var nameClean: String? = null
        var popularityRank: Int? = null
        var atTheme1: String? = null
        var atTheme2: String? = null
        var atContent: String? = null
        var publishedAt: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> feedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // urn is read with the non-null StringAdapter, unlike the neighbouring string
                // fields, and it ends up as a non-null String.
                4 -> urn = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // duration is kept as the raw string from the response; no number or time parsing
                // happens in this adapter.
                8 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) reads the nested feed object straight from the stream without
                // buffering it first. A JSON null gives a null podcastFeeds.
                9 -> podcastFeeds = PodcastAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                10 -> episodeNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                11 -> nameClean = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> popularityRank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                13 -> atTheme1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> atTheme2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> atContent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                16 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object never had a "urn" key, urn!! throws NullPointerException here, so a
        // response without it cannot produce an episode.
        return PodcastsByThemeQuery.PodcastEpisode(
            mid = mid,
            id = id,
            feedId = feedId,
            name = name,
            urn = urn!!,
            guid = guid,
            description = description,
            url = url,
            duration = duration,
            podcastFeeds = podcastFeeds,
            episodeNumber = episodeNumber,
            nameClean = nameClean,
            popularityRank = popularityRank,
            atTheme1 = atTheme1,
            atTheme2 = atTheme2,
            atContent = atContent,
            publishedAt = publishedAt
        )
    }

    /**
     * Every key is written in RESPONSE_NAMES order, null values included, so fromJson can read the
     * output back into the same fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.PodcastEpisode) {
        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)

        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("feed_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.feedId)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        // urn goes through StringAdapter because its property is non-null. The other strings use
        // NullableStringAdapter and write JSON null when they have no value.
        writer.name("urn")
        StringAdapter.toJson(writer, customScalarAdapters, value.urn)

        writer.name("guid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("duration")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)

        // The same obj(false).nullable() chain used in fromJson writes either the nested feed
        // object or null.
        writer.name("podcast_feeds")
        PodcastAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.podcastFeeds)

        writer.name("episode_number")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNumber)

        writer.name("name_clean")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nameClean)

        writer.name("popularity_rank")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.popularityRank)

        writer.name("at_theme1")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.atTheme1)

        writer.name("at_theme2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.atTheme2)

        writer.name("at_content")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.atContent)

        writer.name("published_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    }
}
