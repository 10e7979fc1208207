/*
 * Converts PodcastSearchEpisode to and from JSON with Moshi, handing each property to a field
 * adapter obtained once from the Moshi instance at construction. fromJson walks the object key by
 * key, matches each name against options by index and keeps the values in local variables. It
 * builds the data class only after endObject, so the key order in the JSON has no effect. The
 * required guid, description, url, title and feed reject an explicit null at once and a missing
 * key at the end, while the other eight properties stay null when absent. toJson writes all
 * thirteen keys in a fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PodcastSearchEpisodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PodcastSearchEpisode>() {
    /**
     * The index order here is the contract with the when in fromJson: selectName returns 0 for
     * guid through 12 for at_content, and -1 for any key not listed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "guid",
            "description",
            "url",
            "title",
            "feed",
            "online",
            "duration",
            "episode_number",
            "clean_title",
            "mid",
            "at_theme1",
            "at_theme2",
            "at_content",
        )
    /**
     * One instance serves all four required string fields. It returns null for a JSON null, which
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "guid",
        )
    private val podcastAdapter: JsonAdapter<Podcast> =
        moshi.adapter(
            Podcast::class.java,
            emptySet(),
            "feed",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "online",
        )
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null comes back as null instead
     * of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "episodeNumber",
        )

    override fun fromJson(reader: JsonReader): PodcastSearchEpisode {
        // Each local starts as null, meaning its key has not been seen yet. A repeated key simply
        // overwrites the earlier value.
        var guid: String? = null
        var description: String? = null
        var url: String? = null
        var title: String? = null
        var feed: Podcast? = null
        var online: String? = null
        var duration: String? = null
        var episodeNumber: Int? = null
        var cleanTitle: String? = null
        var mid: String? = null
        var atTheme1: String? = null
        var atTheme2: String? = null
        var atContent: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For this field the Kotlin name and the JSON key are the same, so both error
                // arguments read guid. For example, {"guid": null} fails here, before the rest of
                // the object is read.
                0 -> {
                    guid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "guid",
                                "guid",
                                reader,
                            )
                }
                1 -> {
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "description",
                                "description",
                                reader,
                            )
                }
                2 -> {
                    url =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "url",
                                "url",
                                reader,
                            )
                }
                3 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                }
                4 -> {
                    feed =
                        podcastAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "feed",
                                "feed",
                                reader,
                            )
                }
                // Optional fields accept both an absent key and an explicit null, and the local
                // stays null either way.
                5 -> online = nullableStringAdapter.fromJson(reader)
                6 -> duration = nullableStringAdapter.fromJson(reader)
                7 -> episodeNumber = nullableIntAdapter.fromJson(reader)
                8 -> cleanTitle = nullableStringAdapter.fromJson(reader)
                9 -> mid = nullableStringAdapter.fromJson(reader)
                10 -> atTheme1 = nullableStringAdapter.fromJson(reader)
                11 -> atTheme2 = nullableStringAdapter.fromJson(reader)
                12 -> atContent = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is discarded together with its whole value, nested objects
                    // included. So {"guid":"a","extra":{"x":1}} parses as if extra were not there.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after the whole object has been consumed. A
        // missing url therefore throws missingProperty even when every other key was valid.
        return PodcastSearchEpisode(
            guid =
                guid
                    ?: throw Util.missingProperty(
                        "guid",
                        "guid",
                        reader,
                    ),
            description =
                description
                    ?: throw Util.missingProperty(
                        "description",
                        "description",
                        reader,
                    ),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            feed =
                feed
                    ?: throw Util.missingProperty(
                        "feed",
                        "feed",
                        reader,
                    ),
            online = online,
            duration = duration,
            episodeNumber = episodeNumber,
            cleanTitle = cleanTitle,
            mid = mid,
            atTheme1 = atTheme1,
            atTheme2 = atTheme2,
            atContent = atContent,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PodcastSearchEpisode?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, using the JSON spellings such as
        // episode_number rather than the Kotlin names.
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(
            writer,
            value_.guid,
        )
        writer.name("description")
        stringAdapter.toJson(
            writer,
            value_.description,
        )
        writer.name("url")
        stringAdapter.toJson(
            writer,
            value_.url,
        )
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value_.title,
        )
        writer.name("feed")
        podcastAdapter.toJson(
            writer,
            value_.feed,
        )
        // Null optional values are still handed to the nullable adapters rather than skipped here.
        // Whether a null entry appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("online")
        nullableStringAdapter.toJson(
            writer,
            value_.online,
        )
        writer.name("duration")
        nullableStringAdapter.toJson(
            writer,
            value_.duration,
        )
        writer.name("episode_number")
        nullableIntAdapter.toJson(
            writer,
            value_.episodeNumber,
        )
        writer.name("clean_title")
        nullableStringAdapter.toJson(
            writer,
            value_.cleanTitle,
        )
        writer.name("mid")
        nullableStringAdapter.toJson(
            writer,
            value_.mid,
        )
        writer.name("at_theme1")
        nullableStringAdapter.toJson(
            writer,
            value_.atTheme1,
        )
        writer.name("at_theme2")
        nullableStringAdapter.toJson(
            writer,
            value_.atTheme2,
        )
        writer.name("at_content")
        nullableStringAdapter.toJson(
            writer,
            value_.atContent,
        )
        writer.endObject()
    }

    /**
     * Returns a fixed label naming PodcastSearchEpisode, and 42 is only the StringBuilder's
     * starting capacity.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("PodcastSearchEpisode").append(')')
        }
}
