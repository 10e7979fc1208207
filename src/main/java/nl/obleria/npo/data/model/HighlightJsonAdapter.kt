/*
 * Converts Highlight objects to and from JSON with Moshi. Three delegate adapters cover required
 * strings, optional strings and the optional ZonedDateTime. fromJson matches keys by index against
 * a fixed name table and rejects null for the four required strings. It then calls the Highlight
 * constructor directly, with no default-value mask. toJson writes all eight keys in declaration
 * order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

class HighlightJsonAdapter(moshi: Moshi) : JsonAdapter<Highlight>() {
    /**
     * Index order here drives the when branches in fromJson: 0 is title and 7 is publish_down.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "type", "url", "image", "tag_text", "tag_colour", "publish_up", "publish_down")
    /**
     * One non-null adapter serves title, type, url and tag_colour, which is why each use is
     * followed by its own null check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * Shared by image, tag_text and publish_down, all of which may legitimately be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")
    /**
     * The ZonedDateTime adapter is resolved from the Moshi instance passed in, so parsing
     * publish_up depends on what that instance has registered.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "publish_up")

    override fun fromJson(reader: JsonReader): Highlight {
        var title: String? = null
        var type: String? = null
        var url: String? = null
        var image: String? = null
        var tag_text: String? = null
        var tag_colour: String? = null
        var publish_up: ZonedDateTime? = null
        var publish_down: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails immediately with both the
                    // property name and the JSON name.
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }

                // For optional fields an explicit null and an absent key give the same result,
                // null.
                3 -> image = this.nullableStringAdapter.fromJson(reader)
                4 -> tag_text = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    tag_colour = this.stringAdapter.fromJson(reader)
                    if (tag_colour == null) {
                        throw Util.unexpectedNull("tag_colour", "tag_colour", reader)
                    }
                }
                6 -> publish_up = this.nullableZonedDateTimeAdapter.fromJson(reader)
                7 -> publish_down = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields that never appeared fail here. For example,
        // {"title":"a","type":"b","url":"c"} without tag_colour throws missingProperty for
        // tag_colour after the whole object has been read.
        return Highlight(
            title
                ?: throw Util.missingProperty("title", "title", reader),
            type
                ?: throw Util.missingProperty("type", "type", reader),
            url
                ?: throw Util.missingProperty("url", "url", reader),
            image,
            tag_text,
            tag_colour
                ?: throw Util.missingProperty("tag_colour", "tag_colour", reader),
            publish_up,
            publish_down
        )
    }

    /**
     * Every key is written even when its value is null, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: Highlight?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("tag_text")
        nullableStringAdapter.toJson(writer, value.tag_text)
        writer.name("tag_colour")
        stringAdapter.toJson(writer, value.tag_colour)
        writer.name("publish_up")
        nullableZonedDateTimeAdapter.toJson(writer, value.publish_up)
        writer.name("publish_down")
        nullableStringAdapter.toJson(writer, value.publish_down)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("Highlight").append(')')
        return sb.toString()
    }
}
