/*
 * Reads and writes one artist JSON object, keeping only its name. fromJson skips every other key,
 * requires name to be present and non-null, and builds the artist after the closing brace. toJson
 * writes an object with just name.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpotifyTrack_ArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpotifyTrack.Artist>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): SpotifyTrack.Artist {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option, selectName returns 0 for name and -1 for any other key. So
            // {"name":"A","id":"x"} yields Artist(name = "A") and drops id.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpotifyTrack.Artist(
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Extra keys read earlier are not kept, so a round trip writes only name.
     */
    override fun toJson(writer: JsonWriter, value: SpotifyTrack.Artist?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SpotifyTrack.Artist" + ")"
}
