/*
 * Converts SpotifyAddTrackApiResponse to and from a JSON object with Moshi. fromJson walks every
 * name in the object, keeps the snapshot_id value and skips any other name, then builds the
 * response only if snapshot_id was found and not null. toJson writes that one key back.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpotifyAddTrackApiResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SpotifyAddTrackApiResponse>() {
    /**
     * In selectName, index 0 stands for snapshot_id, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("snapshot_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "snapshot_id")

    override fun fromJson(reader: JsonReader): SpotifyAddTrackApiResponse {
        reader.beginObject()
        var snapshotId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    snapshotId = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while a missing key is only caught
                    // after the loop.
                    if (snapshotId == null) {
                        throw Util.unexpectedNull("snapshot_id", "snapshot_id", reader)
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
        // If endObject is reached without snapshot_id, the value is still null and the elvis
        // throws missingProperty.
        return SpotifyAddTrackApiResponse(
                snapshotId ?: throw Util.missingProperty("snapshot_id", "snapshot_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SpotifyAddTrackApiResponse?) {
        // Null values are refused, so callers must wrap this adapter with nullSafe to accept them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("snapshot_id")
        this.stringAdapter.toJson(writer, value.snapshot_id)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(48)
            .append("GeneratedJsonAdapter(").append("SpotifyAddTrackApiResponse")
            .append(')').toString()
}
