/*
 * Converts CategoryPodcast to and from JSON with Moshi, mapping snake_case keys such as image_url
 * to the Kotlin properties. fromJson matches each key against a fixed options table and sends the
 * value to one of five delegate adapters. It collects every value in a nullable local, then builds
 * the object once the JSON object closes. Every property except mid and lastEpisode is required:
 * an explicit JSON null fails while reading, and an absent key fails at construction. toJson
 * writes all thirteen keys in declaration order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class CategoryPodcastJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryPodcast>() {
    /**
     * The position of each key in this table is the index that selectName returns, so the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "mid", "name", "description", "author", "url", "broadcasters",
            "image_url", "thumb_url", "last_episode", "popularity_rank", "channel_id",
            "channel_name"
        )
    /**
     * The primitive int type gives an adapter that reads a JSON number. This one adapter is shared
     * by id, popularityRank and channelId, and the "id" argument only labels it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "id"
    )
    /**
     * This adapter allows JSON null, so mid can be absent or null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mid")
    /**
     * This single non-null string adapter serves every required string property.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfCategoryBroadcasterAdapter: JsonAdapter<List<CategoryBroadcaster>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CategoryBroadcaster::class.java
            ), emptySet(), "broadcasters"
        )
    /**
     * A LocalDateTime adapter must be registered on the Moshi instance passed in, or building this
     * adapter fails.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(
            LocalDateTime::class.java,
            emptySet(), "lastEpisode"
        )

    override fun fromJson(reader: JsonReader): CategoryPodcast {
        // A null local means the key has not been seen yet. If a key appears twice, the later
        // value overwrites the earlier one.
        var id: Int? = null
        var mid: String? = null
        var name: String? = null
        var description: String? = null
        var author: String? = null
        var url: String? = null
        var broadcasters: List<CategoryBroadcaster>? = null
        var imageUrl: String? = null
        var thumbUrl: String? = null
        var lastEpisode: LocalDateTime? = null
        var popularityRank: Int? = null
        var channelId: Int? = null
        var channelName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a key in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws at once, naming both the
                // Kotlin property and the JSON key.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                // For mid, both a missing key and an explicit null leave it null.
                1 -> mid = nullableStringAdapter.fromJson(reader)

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                4 -> author = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("author", "author", reader)

                5 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                6 -> broadcasters = listOfCategoryBroadcasterAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("broadcasters", "broadcasters", reader)

                7 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "imageUrl", "image_url",
                        reader
                    )

                8 -> thumbUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "thumbUrl", "thumb_url",
                        reader
                    )

                // A null or absent last_episode simply leaves lastEpisode null.
                9 -> lastEpisode = nullableLocalDateTimeAdapter.fromJson(reader)

                10 -> popularityRank = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "popularityRank", "popularity_rank",
                        reader
                    )

                11 -> channelId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "channelId", "channel_id",
                        reader
                    )

                12 -> channelName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "channelName",
                        "channel_name", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a nested object or array, so unknown fields of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        // endObject must consume the closing brace before construction, so the reader is left just
        // after this object.
        reader.endObject()
        // Required locals still null at this point mean their key never appeared, and
        // missingProperty throws. For example, JSON with no channel_id fails here even when every
        // other key is present.
        return CategoryPodcast(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            mid = mid,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty(
                "description", "description",
                reader
            ),
            author = author ?: throw Util.missingProperty("author", "author", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            broadcasters = broadcasters ?: throw Util.missingProperty(
                "broadcasters",
                "broadcasters", reader
            ),
            imageUrl = imageUrl ?: throw Util.missingProperty(
                "imageUrl", "image_url",
                reader
            ),
            thumbUrl = thumbUrl ?: throw Util.missingProperty(
                "thumbUrl", "thumb_url",
                reader
            ),
            lastEpisode = lastEpisode,
            popularityRank = popularityRank ?: throw Util.missingProperty(
                "popularityRank", "popularity_rank",
                reader
            ),
            channelId = channelId ?: throw Util.missingProperty(
                "channelId", "channel_id",
                reader
            ),
            channelName = channelName
                ?: throw Util.missingProperty("channelName", "channel_name", reader)
        )
    }

    /**
     * This adapter rejects a null value. Callers that need to write null must wrap it with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CategoryPodcast?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("mid")
        // mid and lastEpisode go through their nullable adapters, so a null is written as a JSON
        // null, or omitted by writers set not to serialize nulls.
        nullableStringAdapter.toJson(writer, value.mid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("broadcasters")
        listOfCategoryBroadcasterAdapter.toJson(writer, value.broadcasters)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("thumb_url")
        stringAdapter.toJson(writer, value.thumbUrl)
        writer.name("last_episode")
        nullableLocalDateTimeAdapter.toJson(writer, value.lastEpisode)
        writer.name("popularity_rank")
        intAdapter.toJson(writer, value.popularityRank)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.endObject()
    }

    /**
     * The label identifies this adapter in Moshi's debug output and error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryPodcast)"
    }
}
