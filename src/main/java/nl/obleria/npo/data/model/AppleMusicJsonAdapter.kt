/*
 * Serializes AppleMusic with Moshi's streaming API. Its single id field is nullable, so neither a
 * missing key nor a JSON null throws.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppleMusicJsonAdapter(moshi: Moshi) : JsonAdapter<AppleMusic>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AppleMusic {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated id key overwrites the earlier value, so the last one read wins.
                    id = nullableStringAdapter.fromJson(reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return AppleMusic(id)
    }

    override fun toJson(writer: JsonWriter, value: AppleMusic?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("id")
            // A null id is written as a JSON null, which is subject to the writer's serializeNulls
            // setting.
            nullableStringAdapter.toJson(this, value.id)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppleMusic)"
}
