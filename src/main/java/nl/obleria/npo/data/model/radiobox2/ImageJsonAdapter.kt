package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import m.d.a.LocalDateTime

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {

    /**
     * A key's position in this list is the index matched in fromJson. Reordering the keys means
     * renumbering the when branches.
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

    /**
     * All 14 keys are required. An explicit JSON null throws as soon as it is read, and an absent
     * key throws when the Image is built.
     */
    override fun fromJson(reader: JsonReader): Image {
        reader.c()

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

        // A repeated key overwrites the earlier value. Keys not in options take the -1 branch.
        while (reader.j()) {
            when (reader.q0(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.u("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.u("name", "name", reader)
                2 -> filename = stringAdapter.fromJson(reader) ?: throw Util.u("filename", "filename", reader)
                3 -> hash = stringAdapter.fromJson(reader) ?: throw Util.u("hash", "hash", reader)
                4 -> source = stringAdapter.fromJson(reader) ?: throw Util.u("source", "source", reader)
                5 -> originalWidth = intAdapter.fromJson(reader) ?: throw Util.u("original_width", "original_width", reader)
                6 -> originalHeight = intAdapter.fromJson(reader) ?: throw Util.u("original_height", "original_height", reader)
                7 -> deleted = intAdapter.fromJson(reader) ?: throw Util.u("deleted", "deleted", reader)
                8 -> allowedToUse = intAdapter.fromJson(reader) ?: throw Util.u("allowed_to_use", "allowed_to_use", reader)
                9 -> replaced = intAdapter.fromJson(reader) ?: throw Util.u("replaced", "replaced", reader)
                10 -> created = localDateTimeAdapter.fromJson(reader) ?: throw Util.u("created", "created", reader)
                11 -> updated = localDateTimeAdapter.fromJson(reader) ?: throw Util.u("updated", "updated", reader)
                12 -> url = stringAdapter.fromJson(reader) ?: throw Util.u("url", "url", reader)
                13 -> urlSsl = stringAdapter.fromJson(reader) ?: throw Util.u("url_ssl", "url_ssl", reader)
                -1 -> {
                    reader.C0()
                    reader.D0()
                }
            }
        }
        reader.f()

        // The arguments are checked left to right, so the error names the first absent key in this
        // list.
        return Image(
            id ?: throw Util.m("id", "id", reader),
            name ?: throw Util.m("name", "name", reader),
            filename ?: throw Util.m("filename", "filename", reader),
            hash ?: throw Util.m("hash", "hash", reader),
            source ?: throw Util.m("source", "source", reader),
            originalWidth ?: throw Util.m("original_width", "original_width", reader),
            originalHeight ?: throw Util.m("original_height", "original_height", reader),
            deleted ?: throw Util.m("deleted", "deleted", reader),
            allowedToUse ?: throw Util.m("allowed_to_use", "allowed_to_use", reader),
            replaced ?: throw Util.m("replaced", "replaced", reader),
            created ?: throw Util.m("created", "created", reader),
            updated ?: throw Util.m("updated", "updated", reader),
            url ?: throw Util.m("url", "url", reader),
            urlSsl ?: throw Util.m("url_ssl", "url_ssl", reader)
        )
    }

    /**
     * All 14 keys are always written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.q("id")
        longAdapter.toJson(writer, value.id)
        writer.q("name")
        stringAdapter.toJson(writer, value.name)
        writer.q("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.q("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.q("source")
        stringAdapter.toJson(writer, value.source)
        writer.q("original_width")
        intAdapter.toJson(writer, value.original_width)
        writer.q("original_height")
        intAdapter.toJson(writer, value.original_height)
        writer.q("deleted")
        intAdapter.toJson(writer, value.deleted)
        writer.q("allowed_to_use")
        intAdapter.toJson(writer, value.allowed_to_use)
        writer.q("replaced")
        intAdapter.toJson(writer, value.replaced)
        writer.q("created")
        localDateTimeAdapter.toJson(writer, value.created)
        writer.q("updated")
        localDateTimeAdapter.toJson(writer, value.updated)
        writer.q("url")
        stringAdapter.toJson(writer, value.url)
        writer.q("url_ssl")
        stringAdapter.toJson(writer, value.url_ssl)
        writer.k()
    }

    /**
     * The capacity of 27 is the length of "GeneratedJsonAdapter(Image)".
     */
    override fun toString(): String = StringBuilder(27)
        .append("GeneratedJsonAdapter(").append("Image").append(')')
        .toString()
}
