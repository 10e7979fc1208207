/*
 * Reads and writes Animation JSON by hand with Moshi's streaming reader and writer. Both fields
 * share one String adapter. The options table fixes the name order, so selectName returns 0 for
 * thumbnail and 1 for original.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnimationJsonAdapter(moshi: Moshi) : JsonAdapter<Animation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "original")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): Animation {
        var thumbnail: String? = null
        var original: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1 and are skipped along with their values, so extra JSON keys
            // are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once. A key that is absent entirely is only
                    // caught after the loop, by missingProperty.
                    thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                }
                1 -> {
                    original = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original", "original", reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object that lacks both keys reports thumbnail.
        return Animation(thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            original ?: throw Util.missingProperty("original", "original", reader))
    }

    override fun toJson(writer: JsonWriter, value: Animation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("thumbnail")
            stringAdapter.toJson(this, value.thumbnail)
            name("original")
            stringAdapter.toJson(this, value.original)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Animation)"
}
