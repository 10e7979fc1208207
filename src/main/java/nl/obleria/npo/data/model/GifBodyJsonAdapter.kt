/*
 * Converts GifBody to and from JSON. The animation field is treated as required and text as
 * optional. fromJson collects both keys into locals and skips any other key. After the object
 * closes, it throws if animation never appeared. toJson always writes both keys.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GifBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GifBody>() {
    private val options = JsonReader.Options.of("animation",
        "text")

    private val animationAdapter = moshi.adapter<Animation>(Animation::class.java, emptySet(),
        "animation")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "text")


    override fun fromJson(reader: JsonReader): GifBody {
        var animation: Animation? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "animation": null fails at once, because the property is
                    // non-null.
                    animation = animationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animation",
                        "animation", reader)
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "animation" key only shows up here, after the whole object has been read, and
        // it raises a missing-property error. A missing "text" stays null.
        return GifBody(
            animation = animation ?: throw Util.missingProperty("animation", "animation",
                reader),
            text = text
        )
    }

    /**
     * A null GifBody cannot be written unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GifBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("animation")
        animationAdapter.toJson(writer, value.animation)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", 7 for "GifBody" and 1 for ")" make 29, the exact
     * length.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("GifBody").append(')')
    }
}
