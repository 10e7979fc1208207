/*
 * Converts a podcast JSON object to and from LuisterPodcast using Moshi. fromJson matches each key
 * against the options table and passes the value to one of several per-type adapters. It collects
 * the values in nullable locals and then builds the object, throwing for required fields that are
 * null or absent. toJson writes all fourteen keys in the same fixed order. The position of each
 * name in options must stay in step with the branch numbers in fromJson.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class LuisterPodcastJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LuisterPodcast>() {

    /**
     * selectName returns a key's position in this list, so "id" is 0 and "episode" is 13.
     * Reordering or inserting names without renumbering the when branches in fromJson would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "mid", "name", "description", "author",
            "url", "broadcasters", "image_url", "thumb_url", "last_episode", "popularity_rank", "channel_id",
            "channel_name", "episode")

    /**
     * This adapter is shared by both id and channel_id, and stringAdapter is shared by every
     * required text field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "broadcasters")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "lastEpisode")

    /**
     * javaObjectType asks for the boxed Integer type, so the adapter can read and write JSON null
     * for popularity_rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "popularityRank")

    private val nullableLuisterPodcastEpisodeAdapter: JsonAdapter<LuisterPodcastEpisode?> = moshi.adapter(LuisterPodcastEpisode::class.java, emptySet(), "episode")

    override fun toString(): String {
        return StringBuilder(36).run {
            append("GeneratedJsonAdapter(")
            append("LuisterPodcast")
            append(')')
            toString()
        }
    }

    /**
     * Each local starts as null so that, after the loop, null means the key never appeared or held
     * an allowed null. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): LuisterPodcast {
        var id: Int? = null
        var mid: String? = null
        var name: String? = null
        var description: String? = null
        var author: String? = null
        var url: String? = null
        var broadcasters: Set<String>? = null
        var imageUrl: String? = null
        var thumbUrl: String? = null
        var lastEpisode: LocalDateTime? = null
        var popularityRank: Int? = null
        var channelId: Int? = null
        var channelName: String? = null
        var episode: LuisterPodcastEpisode? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may come in any order. Any name not in options yields -1.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a required field fails right here. The error names both the
                    // Kotlin property and the JSON key, for example "imageUrl" and "image_url".
                    id = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                // mid, last_episode, popularity_rank and episode are the only fields that accept
                // null and may be left out.
                1 -> mid = this.nullableStringAdapter.fromJson(reader)
                2 -> {
                    name = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    description = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                }
                4 -> {
                    author = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("author", "author", reader)
                }
                5 -> {
                    url = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                }
                6 -> {
                    broadcasters = this.setOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("broadcasters", "broadcasters", reader)
                }
                7 -> {
                    imageUrl = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                }
                8 -> {
                    thumbUrl = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thumbUrl", "thumb_url", reader)
                }
                9 -> lastEpisode = this.nullableLocalDateTimeAdapter.fromJson(reader)
                10 -> popularityRank = this.nullableIntAdapter.fromJson(reader)
                11 -> {
                    channelId = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                }
                12 -> {
                    channelName = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("channelName", "channel_name", reader)
                }
                13 -> episode = this.nullableLuisterPodcastEpisodeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject is called only after hasNext is false, so the whole object has been read
        // before any missing-field check runs.
        reader.endObject()

        // Required fields that are still null here were absent from the object. For example, a
        // podcast object that has every key except "channel_id" passes the loop but throws
        // missingProperty for channelId. Optional fields are passed through as null.
        return LuisterPodcast(id = id
                ?: throw Util.missingProperty("id", "id", reader),
                mid = mid,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description
                        ?: throw Util.missingProperty("description", "description", reader),
                author = author
                        ?: throw Util.missingProperty("author", "author", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                broadcasters = broadcasters
                        ?: throw Util.missingProperty("broadcasters", "broadcasters", reader),
                imageUrl = imageUrl
                        ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                thumbUrl = thumbUrl
                        ?: throw Util.missingProperty("thumbUrl", "thumb_url", reader),
                lastEpisode = lastEpisode,
                popularityRank = popularityRank,
                channelId = channelId
                        ?: throw Util.missingProperty("channelId", "channel_id", reader),
                channelName = channelName
                        ?: throw Util.missingProperty("channelName", "channel_name", reader),
                episode = episode)
    }

    override fun toJson(writer: JsonWriter, value: LuisterPodcast?) {
        // This adapter does not handle a null podcast itself. Callers that need null support must
        // wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options table, using the snake_case JSON
        // names rather than the property names.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("mid")
        this.nullableStringAdapter.toJson(writer, value.mid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("author")
        this.stringAdapter.toJson(writer, value.author)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("broadcasters")
        this.setOfStringAdapter.toJson(writer, value.broadcasters)
        writer.name("image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.name("thumb_url")
        this.stringAdapter.toJson(writer, value.thumbUrl)
        writer.name("last_episode")
        this.nullableLocalDateTimeAdapter.toJson(writer, value.lastEpisode)
        writer.name("popularity_rank")
        this.nullableIntAdapter.toJson(writer, value.popularityRank)
        writer.name("channel_id")
        this.intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        this.stringAdapter.toJson(writer, value.channelName)
        writer.name("episode")
        this.nullableLuisterPodcastEpisodeAdapter.toJson(writer, value.episode)
        writer.endObject()
    }
}
