/*
 * Converts PhotoBody to and from a JSON object with "text" and "photo" keys. The string goes
 * through Moshi's String adapter and the nested object through the Photo adapter, both fetched
 * once in the constructor and reused on every call. Reading accepts keys in any order and ignores
 * unknown ones. Writing always emits both keys in the same fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhotoBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoBody>() {

    /**
     * selectName returns a name's position in this list, so reordering it means reordering the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "photo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter(Photo::class.java, emptySet(), "photo")

    override fun fromJson(reader: JsonReader): PhotoBody {
        var text: String? = null
        var photo: Photo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // only caught after the loop as missingProperty; a repeated key keeps its last
                // value.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> photo = photoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhotoBody(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            photo = photo ?: throw Util.missingProperty("photo", "photo", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers needing nulls must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PhotoBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("photo")
        photoAdapter.toJson(writer, value.photo)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PhotoBody").append(')')
    }
}
