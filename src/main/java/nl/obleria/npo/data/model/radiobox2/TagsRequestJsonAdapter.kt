/*
 * Reads and writes TagsRequest as a JSON object whose single field "tags" is a set of strings,
 * delegating the set itself to a Moshi adapter.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class TagsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TagsRequest>() {
    /**
     * With one name, selectName returns 0 for "tags" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    private val setOfStringAdapter: JsonAdapter<Set<String>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet<Annotation>(), "tags")

    /**
     * Unknown names are skipped, so {"tags":["a"],"x":1} still yields a request with the set {a}.
     */
    override fun fromJson(reader: JsonReader): TagsRequest {
        var tags: Set<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = setOfStringAdapter.fromJson(reader)
                    // A "tags" value that is JSON null fails here, while a body with no "tags" at
                    // all fails after the loop.
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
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

        // tags is still null only when the name never appeared, so the request is never built
        // without a set.
        return TagsRequest(tags = tags ?: throw Util.missingProperty("tags", "tags", reader))
    }

    /**
     * Always writes exactly one name, even when the set is empty, for example {"tags":[]}.
     */
    override fun toJson(writer: JsonWriter, value: TagsRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tags")
        setOfStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 characters for "GeneratedJsonAdapter(", 11 for "TagsRequest" and 1 for ')' make the
        // 33 reserved.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("TagsRequest")
            append(')')
        }
    }
}
