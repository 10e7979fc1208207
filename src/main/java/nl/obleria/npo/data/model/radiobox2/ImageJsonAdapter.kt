/*
 * Reads and writes an Image as a JSON object with fourteen required, non-null keys. fromJson walks
 * the object once, matching each key against a fixed options table and storing its value in a
 * nullable local. After the object closes, it checks that every local was filled before calling
 * the Image constructor. A JSON null for a known key fails at once, while an absent key fails only
 * at the end. Values go through four adapters taken from the Moshi instance, one per value type,
 * each shared by every field of that type.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match. The two must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "filename", "hash", "source",
        "original_width", "original_height", "deleted",
        "allowed_to_use", "replaced", "created", "updated", "url", "url_ssl"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "original_width")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "created")

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()

        // Each local starts as null, meaning not yet seen. A null still left after the loop means
        // the key never appeared.
        var id: Long? = null
        var name: String? = null
        var filename: String? = null
        var hash: String? = null
        var source: String? = null
        var originalWidth: Int? = null
        var originalHeight: Int? = null
        var deleted: Int? = null
        var allowedToUse: Int? = null
        var replaced: Int? = null
        var created: LocalDateTime? = null
        var updated: LocalDateTime? = null
        var url: String? = null
        var urlSsl: String? = null

        // If a key appears twice, the later value overwrites the earlier one, since each branch
        // only assigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull reports a key that is present with a null value, naming both
                // the property and the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename", "filename", reader)
                3 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
                4 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                5 -> originalWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original_width", "original_width", reader)
                6 -> originalHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original_height", "original_height", reader)
                7 -> deleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                8 -> allowedToUse = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowed_to_use", "allowed_to_use", reader)
                9 -> replaced = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replaced", "replaced", reader)
                10 -> created = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                11 -> updated = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
                12 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                13 -> urlSsl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url_ssl", "url_ssl", reader)
                -1 -> {
                    // Unknown keys are skipped name first, then value, because selectName leaves
                    // an unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in constructor argument order, so only the first absent one is
        // reported. For input lacking both hash and url, the error names hash.
        return Image(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            filename ?: throw Util.missingProperty("filename", "filename", reader),
            hash ?: throw Util.missingProperty("hash", "hash", reader),
            source ?: throw Util.missingProperty("source", "source", reader),
            originalWidth ?: throw Util.missingProperty("original_width", "original_width", reader),
            originalHeight ?: throw Util.missingProperty("original_height", "original_height", reader),
            deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
            allowedToUse ?: throw Util.missingProperty("allowed_to_use", "allowed_to_use", reader),
            replaced ?: throw Util.missingProperty("replaced", "replaced", reader),
            created ?: throw Util.missingProperty("created", "created", reader),
            updated ?: throw Util.missingProperty("updated", "updated", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            urlSsl ?: throw Util.missingProperty("url_ssl", "url_ssl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        // Writing a null Image is rejected. Callers with nullable values must wrap this adapter
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written in the same order as the options table, each value through
        // the adapter for its type.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("original_width")
        intAdapter.toJson(writer, value.original_width)
        writer.name("original_height")
        intAdapter.toJson(writer, value.original_height)
        writer.name("deleted")
        intAdapter.toJson(writer, value.deleted)
        writer.name("allowed_to_use")
        intAdapter.toJson(writer, value.allowed_to_use)
        writer.name("replaced")
        intAdapter.toJson(writer, value.replaced)
        writer.name("created")
        localDateTimeAdapter.toJson(writer, value.created)
        writer.name("updated")
        localDateTimeAdapter.toJson(writer, value.updated)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("url_ssl")
        stringAdapter.toJson(writer, value.url_ssl)
        writer.endObject()
    }

    /**
     * Capacity 27 matches the result length: 21 for the prefix, 5 for Image and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(27)
        .append("GeneratedJsonAdapter(").append("Image").append(')')
        .toString()
}
