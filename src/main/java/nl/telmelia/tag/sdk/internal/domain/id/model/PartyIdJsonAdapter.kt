/*
 * Converts PartyId to and from a JSON object whose id and sessionId values are both TagId, so one
 * adapter from the given Moshi instance handles both fields. Reading accepts the keys in any order
 * and skips unknown ones, then fails if either is missing or null. Writing always emits id first,
 * then sessionId.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class PartyIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PartyId>() {
    /**
     * The selectName index follows this order: 0 is id, 1 is sessionId, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sessionId")

    /**
     * A single adapter serves both fields because both hold TagId.
     */
    private val tagIdAdapter: JsonAdapter<TagId> = moshi.adapter(TagId::class.java, emptySet(), "tagId")

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("PartyId").append(')')
        }

    override fun fromJson(reader: JsonReader): PartyId {
        var tagId: TagId? = null
        var sessionIdWhenCreated: TagId? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagId =
                        tagIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "id", reader)
                }

                1 -> {
                    sessionIdWhenCreated =
                        tagIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sessionIdWhenCreated", "sessionId", reader)
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PartyId(
            tagId ?: throw Util.missingProperty("tagId", "id", reader),
            sessionIdWhenCreated ?: throw Util.missingProperty("sessionIdWhenCreated", "sessionId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PartyId?,
    ) {
        // Null is rejected here, so writing a nullable PartyId needs the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        tagIdAdapter.toJson(writer, value.tagId)
        writer.name("sessionId")
        tagIdAdapter.toJson(writer, value.sessionIdWhenCreated)
        writer.endObject()
    }
}
