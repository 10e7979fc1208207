/*
 * Converts LinkBody to and from a JSON object whose one known key is "link", and hands the nested
 * value to the Link adapter that Moshi supplies. Reading skips unknown keys and fails if "link" is
 * absent or null. Writing always emits exactly that one key.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): LinkBody {
        var link: Link? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once. A repeated "link" key overwrites the earlier
                // value, so the last one wins.
                0 -> link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be detected once the whole object has been consumed.
        return LinkBody(
                link = link ?: throw Util.missingProperty("link", "link", reader))
    }

    override fun toJson(writer: JsonWriter, value: LinkBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("LinkBody").append(')')
        return sb.toString()
    }
}
