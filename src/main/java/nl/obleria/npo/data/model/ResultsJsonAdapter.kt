/*
 * Converts Results to and from a JSON object with the keys feeditem and feed, each a list parsed
 * by a Moshi list adapter for its element type. fromJson records which keys appeared in a bit mask
 * and passes it to the reflective defaults constructor, which is cached in constructorRef. Only
 * the lists whose keys were absent fall back to their defaults.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultsJsonAdapter(moshi: Moshi) : JsonAdapter<Results>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "feeditem",
        "feed"
    )

    private val nullableListOfPodcastEpisodeAdapter: JsonAdapter<List<PodcastEpisode>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, PodcastEpisode::class.java
            ), emptySet(), "feedItem"
        )

    private val nullableListOfPodcastAdapter: JsonAdapter<List<Podcast>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, Podcast::class.java
        ), emptySet(), "feed"
    )

    @Volatile
    private var constructorRef: Constructor<Results>? = null

    /**
     * Example: {"feed": []} clears only bit 1 (mask -1 and 0xfffffffd = -3); bit 0 stays set, so
     * feedItem gets its default empty list.
     */
    override fun fromJson(reader: JsonReader): Results {
        var feedItem: List<PodcastEpisode>? = null
        var feed: List<Podcast>? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit "feeditem": null still clears the bit, so the property ends up
                    // null rather than the default empty list.
                    feedItem = nullableListOfPodcastEpisodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    feed = nullableListOfPodcastAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

            }
        }
        reader.endObject()

        // Cleared mask bits mark values that were present; the rest take their defaults
        val localConstructor: Constructor<Results> = this.constructorRef
            ?: Results::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the DefaultConstructorMarker slot of the synthetic constructor.
        return localConstructor.newInstance(
            feedItem,
            feed,
            mask0,
            null
        )
    }

    /**
     * Both keys are written in a fixed order with the same spellings fromJson matches.
     */
    override fun toJson(writer: JsonWriter, result: Results?) {
        if (result == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("feeditem")
        nullableListOfPodcastEpisodeAdapter.toJson(
            writer,
            result.feedItem
        )
        writer.name("feed")
        nullableListOfPodcastAdapter.toJson(writer, result.feed)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 29 equals the length of GeneratedJsonAdapter(Results), which is 21 + 7 + 1
        // characters.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Results").append(')')
        return sb.toString()
    }
}
