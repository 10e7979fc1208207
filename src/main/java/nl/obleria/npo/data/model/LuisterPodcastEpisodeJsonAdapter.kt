/*
 * Converts LuisterPodcastEpisode to and from JSON with Moshi, delegating each value to a per-type
 * adapter taken from the Moshi instance at construction. fromJson matches keys by index against a
 * precomputed Options table and gathers values in nullable locals while it scans the object. Only
 * after the whole object is consumed does it build the episode, and it throws if guid,
 * description, url or title is missing. toJson writes the fourteen keys in a fixed order. The
 * Options order must stay aligned with the when indices in fromJson.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

/**
 * JsonAdapter for moshi models
 */
class LuisterPodcastEpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<LuisterPodcastEpisode>() {
    /**
     * selectName returns a key's index in this list, from 0 for guid to 13 for at_content, so
     * inserting or reordering a name shifts every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "description", "url", "title",
            "feed", "online", "duration", "episode_number", "clean_title", "mid", "popularity_rank", "at_theme1",
            "at_theme2", "at_content")
    /**
     * One non-null String adapter serves all four required fields, even though its label names
     * only guid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guid")
    private val nullableLuisterPodcastAdapter: JsonAdapter<LuisterPodcast?> = moshi.adapter(
            LuisterPodcast::class.java, emptySet(), "feed")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
            ZonedDateTime::class.java, emptySet(), "online")
    /**
     * This nullable String adapter is shared by all seven optional string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "duration")
    /**
     * javaObjectType asks for the boxed Integer so that null can be represented; the adapter is
     * shared by episodeNumber and popularityRank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "episodeNumber")

    override fun fromJson(reader: JsonReader): LuisterPodcastEpisode {
        reader.beginObject()
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var guid: String? = null
        var description: String? = null
        var url: String? = null
        var title: String? = null
        var feed: LuisterPodcast? = null
        var online: ZonedDateTime? = null
        var duration: String? = null
        var episodeNumber: Int? = null
        var cleanTitle: String? = null
        var mid: String? = null
        var popularityRank: Int? = null
        var atTheme1: String? = null
        var atTheme2: String? = null
        var atContent: String? = null
        while (reader.hasNext()) {
            @Suppress("SpellCheckingInspection")
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with a
                    // JsonDataException from unexpectedNull, which is distinct from a key that is
                    // absent.
                    guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid",
                            "guid", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                }
                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title",
                            reader)
                }
                // Optional fields accept either null or absence, and if a key is repeated the last
                // value wins, because each branch simply overwrites its local.
                4 -> feed = nullableLuisterPodcastAdapter.fromJson(reader)
                5 -> online = nullableZonedDateTimeAdapter.fromJson(reader)
                6 -> duration = nullableStringAdapter.fromJson(reader)
                7 -> episodeNumber = nullableIntAdapter.fromJson(reader)
                8 -> cleanTitle = nullableStringAdapter.fromJson(reader)
                9 -> mid = nullableStringAdapter.fromJson(reader)
                10 -> popularityRank = nullableIntAdapter.fromJson(reader)
                11 -> atTheme1 = nullableStringAdapter.fromJson(reader)
                12 -> atTheme2 = nullableStringAdapter.fromJson(reader)
                13 -> atContent = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"guid":"a","url":"u","title":"t"} with no description reaches this point
        // and throws missingProperty for description.
        return LuisterPodcastEpisode(guid ?: throw Util.missingProperty("guid", "guid",
                reader), description ?: throw Util.missingProperty("description", "description", reader),
                url ?: throw Util.missingProperty("url", "url", reader), title ?: throw Util.missingProperty(
                "title", "title", reader), feed, online, duration, episodeNumber, cleanTitle, mid,
                 popularityRank, atTheme1, atTheme2, atContent)
    }

    override fun toJson(writer: JsonWriter, value: LuisterPodcastEpisode?) {
        // A null episode is rejected, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted for every episode; with Moshi's default writer settings, a key
        // whose value is null is dropped unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("feed")
        nullableLuisterPodcastAdapter.toJson(writer, value.feed)
        writer.name("online")
        nullableZonedDateTimeAdapter.toJson(writer, value.online)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        // The written names use the same snake_case keys as the Options table, so output from
        // toJson parses back through fromJson.
        writer.name("episode_number")
        nullableIntAdapter.toJson(writer, value.episodeNumber)
        writer.name("clean_title")
        nullableStringAdapter.toJson(writer, value.cleanTitle)
        writer.name("mid")
        nullableStringAdapter.toJson(writer, value.mid)
        writer.name("popularity_rank")
        nullableIntAdapter.toJson(writer, value.popularityRank)
        writer.name("at_theme1")
        nullableStringAdapter.toJson(writer, value.atTheme1)
        writer.name("at_theme2")
        nullableStringAdapter.toJson(writer, value.atTheme2)
        writer.name("at_content")
        nullableStringAdapter.toJson(writer, value.atContent)
        writer.endObject()
    }

    /**
     * The result is always "GeneratedJsonAdapter(LuisterPodcastEpisode)", built by concatenating
     * fixed strings.
     */
    override fun toString(): String {
        val value = "GeneratedJsonAdapter(".let {
            val simpleName = "LuisterPodcastEpisode".let {
                "LuisterPodcastEpisode"
            }
            "$it$simpleName"
        }.let { "$it)" }
        return value
    }

}
