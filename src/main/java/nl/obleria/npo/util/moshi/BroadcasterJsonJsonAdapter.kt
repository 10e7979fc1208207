/*
 * Reads and writes BroadcasterJson by hand with one shared nullable String adapter. fromJson
 * matches each key of the object against the options list by index. toJson always emits logoUrl
 * and then name.
 */
package nl.obleria.npo.util.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for class `BroadcasterJson`
 */
internal class BroadcasterJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BroadcasterJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logoUrl",
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "logoUrl")

    /**
     * The capacity 37 is exactly the length of the built text
     * "GeneratedJsonAdapter(BroadcasterJson)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BroadcasterJson").append(')') }

    override fun fromJson(reader: JsonReader): BroadcasterJson {
        var logoUrl: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, so 0 is logoUrl and 1 is name. A key
            // that is absent leaves its field null. A key that appears twice keeps its last value.
            when (reader.selectName(this.options)) {
                0 -> logoUrl = this.nullableStringAdapter.fromJson(reader)
                1 -> name = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BroadcasterJson(
                logoUrl = logoUrl,
                name = name)
    }

    override fun toJson(writer: JsonWriter, value: BroadcasterJson?) {
        // Null is rejected here, so callers that need JSON null must wrap this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logoUrl")
        this.nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
