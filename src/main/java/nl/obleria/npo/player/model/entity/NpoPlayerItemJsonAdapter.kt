/*
 * Converts NpoPlayerItem to and from JSON objects with Moshi. fromJson reads the fields in any
 * order into local nullable variables and records which defaulted parameters it saw in a bit mask.
 * It then builds the item through the Kotlin defaults constructor, which it looks up by reflection
 * once and caches. toJson writes all six fields in a fixed order, nulls included, through per-type
 * adapters that are created once in the constructor.
 */
package nl.obleria.npo.player.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [NpoPlayerItem].
 */
internal class NpoPlayerItemJsonAdapter(moshi: Moshi) : JsonAdapter<NpoPlayerItem>() {
    /**
     * selectName returns the position of the matched name in this list, so the when branches 0 to
     * 5 must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "identifier",
            "duration",
            "metadata",
            "playbackSource",
            "bookmarkIdentifier",
            "dvrWindowLengthMillis",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

    /**
     * Shared by duration and dvrWindowLengthMillis, and uses the boxed Long type so a JSON null
     * reads as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    private val npoPlayerMetaDataAdapter: JsonAdapter<NpoPlayerMetaData> =
        moshi.adapter(NpoPlayerMetaData::class.java, emptySet(), "metadata")

    private val playbackSourceAdapter: JsonAdapter<NpoPlayerItem.PlaybackSource> =
        moshi.adapter(NpoPlayerItem.PlaybackSource::class.java, emptySet(), "playbackSource")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bookmarkIdentifier")

    /**
     * Set on the first fromJson call; if two threads race on that first call, each only repeats
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NpoPlayerItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NpoPlayerItem)"

    override fun fromJson(reader: JsonReader): NpoPlayerItem {
        var identifier: String? = null
        var duration: Long? = null
        var metadata: NpoPlayerMetaData? = null
        var playbackSource: NpoPlayerItem.PlaybackSource? = null
        var bookmarkIdentifier: String? = null
        var dvrWindowLengthMillis: Long? = null
        // All bits set means every parameter takes its default; reading a field clears its bit,
        // and bit n matches constructor parameter n.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null identifier fails here with unexpectedNull, while an absent
                // one fails later with missingProperty; a repeated name keeps its last value.
                0 -> identifier =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)

                // Duration has no default, so it needs no mask bit, and both an absent and a null
                // duration give null.
                1 -> duration = nullableLongAdapter.fromJson(reader)
                2 -> {
                    metadata =
                        npoPlayerMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "metadata",
                            "metadata",
                            reader,
                        )
                }

                3 -> {
                    playbackSource =
                        playbackSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "playbackSource",
                            "playbackSource",
                            reader,
                        )
                }

                4 -> bookmarkIdentifier = nullableStringAdapter.fromJson(reader)
                5 -> {
                    dvrWindowLengthMillis = nullableLongAdapter.fromJson(reader)
                    // -33 has every bit set except the bit for 32, so this clears bit 5 and the
                    // value read here, even null, replaces the default.
                    mask = mask and -33
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The six field types plus the Int mask and DefaultConstructorMarker form the signature
        // Kotlin gives the constructor that fills defaulted parameters.
        val localConstructor: Constructor<NpoPlayerItem> =
            this.constructorRef ?: NpoPlayerItem::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    NpoPlayerMetaData::class.java,
                    NpoPlayerItem.PlaybackSource::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
        // Required fields are checked only after the whole object is read, and the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            duration,
            metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            playbackSource ?: throw Util.missingProperty("playbackSource", "playbackSource", reader),
            bookmarkIdentifier,
            dvrWindowLengthMillis,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NpoPlayerItem?) {
        if (value_ == null) {
            // A null item is rejected rather than written as JSON null, so callers that need nulls
            // must wrap this adapter with nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("metadata")
        npoPlayerMetaDataAdapter.toJson(writer, value_.metadata)
        writer.name("playbackSource")
        playbackSourceAdapter.toJson(writer, value_.playbackSource)
        writer.name("bookmarkIdentifier")
        nullableStringAdapter.toJson(writer, value_.bookmarkIdentifier)
        writer.name("dvrWindowLengthMillis")
        nullableLongAdapter.toJson(writer, value_.dvrWindowLengthMillis)
        writer.endObject()
    }
}
