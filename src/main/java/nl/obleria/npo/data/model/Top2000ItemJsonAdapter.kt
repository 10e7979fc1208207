/*
 * Turns a JSON object into a Top2000Item and back, mapping snake_case keys to properties. The
 * field adapters are fetched once from the Moshi instance at construction and reused by every
 * call. Reading collects values into locals and skips unknown keys. It builds the item only after
 * the object closes, and fails on a missing or null start time or position.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class Top2000ItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Top2000Item>() {

    /**
     * Order matters: selectName returns the index in this list, and the when branches in fromJson
     * use that index, so 0 is starttime and 6 is cover_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "starttime",
        "duration",
        "position",
        "prev_position",
        "artist",
        "title",
        "cover_url")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java,
        emptySet(), "startTime")

    /**
     * Shared by all four nullable text fields: duration, artist, title and cover_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "duration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "position")

    /**
     * Uses the boxed Integer type so that a JSON null reads as null, unlike intAdapter, which
     * backs the required position.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "prevPosition")

    override fun fromJson(reader: JsonReader): Top2000Item {
        var startTime: ZonedDateTime? = null
        var duration: String? = null
        var position: Int? = null
        var prevPosition: Int? = null
        var artist: String? = null
        var title: String? = null
        var coverUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    startTime = zonedDateTimeAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here; an absent key is caught later, when
                    // the item is built.
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "starttime", reader)
                    }
                }
                1 -> duration = nullableStringAdapter.fromJson(reader)
                2 -> {
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                3 -> prevPosition = nullableIntAdapter.fromJson(reader)
                4 -> artist = nullableStringAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> coverUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing nullable keys stay null, while a missing starttime or position throws even when
        // everything else parsed.
        return Top2000Item(
            startTime = startTime ?: throw Util.missingProperty("startTime",
                "starttime", reader),
            duration = duration,
            position = position ?: throw Util.missingProperty("position", "position", reader),
            prevPosition = prevPosition,
            artist = artist,
            title = title,
            coverUrl = coverUrl
        )
    }

    /**
     * All seven names are written, with null values handed to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: Top2000Item?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("starttime")
        zonedDateTimeAdapter.toJson(writer, value.startTime)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("prev_position")
        nullableIntAdapter.toJson(writer, value.prevPosition)
        writer.name("artist")
        nullableStringAdapter.toJson(writer, value.artist)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("cover_url")
        nullableStringAdapter.toJson(writer, value.coverUrl)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 for GeneratedJsonAdapter(, 11 for Top2000Item and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Top2000Item").append(')')
    }
}
