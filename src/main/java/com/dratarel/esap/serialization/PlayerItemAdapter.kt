/*
 * Teaches Moshi to read and write PlayerItem as a flat JSON object with identifier, duration and
 * dvrWindowLengthMillis fields; reading always builds a SimplePlayerItem, so any other PlayerItem
 * type that is written comes back as a SimplePlayerItem.
 */
package com.dratarel.esap.serialization

import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.metadata.SimplePlayerItem
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class PlayerItemAdapter {
    @FromJson
    fun read(jsonReader: JsonReader): PlayerItem {
        // These defaults remain when a field is absent: an object with no identifier yields an
        // empty identifier, and missing numbers stay null.
        var id: String = ""
        var duration: Long? = null
        var dvrWindow: Long? = null

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val next = jsonReader.nextName() ?: continue
            // Unknown names are skipped, so extra fields in stored JSON are ignored.
            when (next) {
                "identifier" -> id = jsonReader.nextString()
                "duration" -> duration = jsonReader.nextLong()
                "dvrWindowLengthMillis" -> dvrWindow = jsonReader.nextLong()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        return SimplePlayerItem(
            identifier = id,
            duration = duration,
            dvrWindowLengthMillis = dvrWindow
        )
    }

    @ToJson
    fun write(jsonWriter: JsonWriter, playerItem: PlayerItem) {
        jsonWriter.beginObject()
        jsonWriter.name("identifier").value(playerItem.identifier)
        jsonWriter.name("duration").value(playerItem.duration)
        jsonWriter.name("dvrWindowLengthMillis").value(playerItem.dvrWindowLengthMillis)
        jsonWriter.endObject()
    }
}
