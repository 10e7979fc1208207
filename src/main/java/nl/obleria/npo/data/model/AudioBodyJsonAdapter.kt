/*
 * Converts AudioBody to and from a JSON object with a single audio key, handing the nested object
 * to the Audio adapter from Moshi. Unlike the Article adapters, this field is required, so
 * fromJson throws instead of returning an object with the field missing.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AudioBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audio")

    private val audioAdapter: JsonAdapter<Audio> =
        moshi.adapter(Audio::class.java, emptySet(), "audio")

    override fun fromJson(reader: JsonReader): AudioBody {
        var audio: Audio? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once. A missing key throws
                // missingProperty after the object ends. Both errors report the property name and
                // the JSON name.
                0 -> audio = audioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audio",
                        "audio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioBody(
            audio = audio ?: throw Util.missingProperty("audio", "audio", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audio")
        audioAdapter.toJson(writer, value.audio)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AudioBody").append(')')
    }
}
