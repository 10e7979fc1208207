/*
 * Converts SpotifyAddTrackPostBody to and from a JSON object with one required uris array of
 * strings. fromJson reads uris through a list adapter that Moshi resolves, skips any other name,
 * and fails when uris is null or absent. toJson writes the list back under the same key.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpotifyAddTrackPostBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<SpotifyAddTrackPostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uris")
    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi hands back a collection
     * adapter for string elements.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "uris")

    override fun fromJson(reader: JsonReader): SpotifyAddTrackPostBody {
        reader.beginObject()
        var uris: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    uris = this.listOfStringAdapter.fromJson(reader)
                    // A JSON null for uris throws here. An empty array passes and gives an empty
                    // list.
                    if (uris == null) {
                        throw Util.unexpectedNull("uris", "uris", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object closes without a uris key, uris is still null, so missingProperty is
        // thrown.
        return SpotifyAddTrackPostBody(
                uris ?: throw Util.missingProperty("uris", "uris", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SpotifyAddTrackPostBody?) {
        // Null is refused, so wrap the adapter with nullSafe to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uris")
        this.listOfStringAdapter.toJson(writer, value.uris)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(45)
            .append("GeneratedJsonAdapter(").append("SpotifyAddTrackPostBody").append(')')
            .toString()
}
