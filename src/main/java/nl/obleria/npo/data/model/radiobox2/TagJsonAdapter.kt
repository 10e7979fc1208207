/*
 * Reads and writes Tag as a JSON object with the keys id and name. fromJson skips unknown keys and
 * lets a repeated key overwrite the earlier value. It throws unexpectedNull when a present key
 * holds null, and missingProperty when a key is absent once the object ends. toJson requires a
 * non-null Tag.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
    /**
     * Index 0 selects id and index 1 selects name in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): Tag {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                        "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                        "name", reader)
            }
        }
        reader.endObject()
        // Both fields are checked only after endObject, and id is checked first, so a missing id
        // is reported before a missing name.
        return Tag(
                id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value: Tag?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Tag)"
    }
}
