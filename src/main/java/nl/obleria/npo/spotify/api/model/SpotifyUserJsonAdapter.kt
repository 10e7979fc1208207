/*
 * Converts a user JSON object, such as a playlist's owner, to and from SpotifyUser, which holds
 * just an id. Other keys are skipped on read, id must be present and non-null, and writing emits
 * only id.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpotifyUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpotifyUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * {"id":"u1","display_name":"x"} gives SpotifyUser("u1"). {} reaches endObject and then throws
     * for the missing id, and {"id":null} throws before the loop ends.
     */
    override fun fromJson(reader: JsonReader): SpotifyUser {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpotifyUser(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * Writes only the id key, so any keys skipped from the source JSON are lost on a round trip.
     */
    override fun toJson(writer: JsonWriter, value: SpotifyUser?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SpotifyUser" + ")"
}
