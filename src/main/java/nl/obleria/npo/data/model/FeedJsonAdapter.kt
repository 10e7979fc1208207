/*
 * Converts Feed to and from JSON by hand, in the shape Moshi codegen produces. The constructor
 * fetches one delegate adapter per distinct property type, and both directions reuse them.
 * fromJson matches each incoming key against the options table and keeps the values in locals. It
 * builds the Feed only after the closing brace. toJson writes the fourteen keys back in a fixed
 * order. Nothing is required, so reading never fails just because a key is missing.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feed>() {
    /**
     * Positions in this list are the numbers that selectName returns and that the when branches in
     * fromJson switch on. For example, "channel_id" gives 2 and "url" gives 13. Reordering the
     * list without renumbering those branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("author", "broadcasters", "channel_id",
        "channel_name", "description", "directories", "id", "image_url", "last_episode",
        "mid", "name", "popularity_rank", "thumb_url", "url")

    /**
     * One adapter serves all nine String properties, so the "author" label stands for every one of
     * them.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "author")

    /**
     * The parameterized type lets Moshi resolve an adapter for a list of strings, not a raw List.
     */
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "broadcasters")

    /**
     * javaObjectType asks for the boxed Integer adapter, not primitive int, so a JSON null can
     * come back as a null Int.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "channelId")

    /**
     * Directories has no adapter in this file, so Moshi resolves whatever adapter is registered
     * for that type.
     */
    private val nullableDirectoriesAdapter = moshi.adapter<Directories?>(Directories::class.java,
        emptySet(), "directories")


    /**
     * Walks one JSON object key by key and returns a Feed. Absent keys stay null. A key that
     * appears twice keeps its last value. For {"id": 5, "extra": true}, id becomes 5, "extra" is
     * skipped and all the other fields are null.
     */
    override fun fromJson(reader: JsonReader): Feed {
        // The locals start at null so that any key never seen ends up null in the result.
        var author: String? = null
        var broadcasters: List<String>? = null
        var channelId: Int? = null
        var channelName: String? = null
        var description: String? = null
        var directories: Directories? = null
        var id: Int? = null
        var imageUrl: String? = null
        var lastEpisode: String? = null
        var mid: String? = null
        var name: String? = null
        var popularityRank: Int? = null
        var thumbUrl: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in options gives -1 and falls to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    author = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    broadcasters = nullableListOfStringAdapter.fromJson(reader)
                }
                2 -> {
                    channelId = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    channelName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    directories = nullableDirectoriesAdapter.fromJson(reader)
                }
                6 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    lastEpisode = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    mid = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    popularityRank = nullableIntAdapter.fromJson(reader)
                }
                12 -> {
                    thumbUrl = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next
                    // hasNext/selectName would land on that value instead of a key.
                    reader.skipValue()
                }
            }
        }
        // endObject runs only after hasNext reports no more keys, so the whole object has been
        // consumed before the Feed is built.
        reader.endObject()
        // Null checks are not needed, because every Feed property accepts null.
        return Feed(
            author = author,
            broadcasters = broadcasters,
            channelId = channelId,
            channelName = channelName,
            description = description,
            directories = directories,
            id = id,
            imageUrl = imageUrl,
            lastEpisode = lastEpisode,
            mid = mid,
            name = name,
            popularityRank = popularityRank,
            thumbUrl = thumbUrl,
            url = url
        )
    }

    /**
     * A null Feed is rejected outright. Writing a nullable Feed needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Feed?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and a null value is handed to the
        // nullable delegate just like any other value.
        writer.beginObject()
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("broadcasters")
        nullableListOfStringAdapter.toJson(writer, value.broadcasters)
        writer.name("channel_id")
        nullableIntAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        nullableStringAdapter.toJson(writer, value.channelName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("directories")
        nullableDirectoriesAdapter.toJson(writer, value.directories)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("last_episode")
        nullableStringAdapter.toJson(writer, value.lastEpisode)
        writer.name("mid")
        nullableStringAdapter.toJson(writer, value.mid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("popularity_rank")
        nullableIntAdapter.toJson(writer, value.popularityRank)
        writer.name("thumb_url")
        nullableStringAdapter.toJson(writer, value.thumbUrl)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 4
     * for "Feed" and 1 for ")" make 26.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Feed").append(')')
    }
}
