/*
 * Converts StreamLinkErrorStatusResponse to and from a JSON object through Moshi, with a required
 * int status and a required string body. fromJson loops over the keys, matches each by its
 * position in options, skips unknown ones and rejects null values as soon as it reads them.
 * Missing keys are reported after endObject. toJson writes status and then body, and rejects a
 * null value.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.internal.Util as JsonUtil

internal class StreamLinkErrorStatusResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<StreamLinkErrorStatusResponse>() {

    /**
     * Order matters here: selectName returns 0 for status and 1 for body, matching the when
     * branches below.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
            "status",
            "body"
        )
    
    /**
     * Uses the primitive int type, and a JSON null for status makes fromJson throw unexpectedNull
     * through the elvis.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(), "status")
    
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "body")
    
    override fun fromJson(reader: com.squareup.moshi.JsonReader): StreamLinkErrorStatusResponse {
        var status: kotlin.Int? = null
        var body: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // status
                    status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "status",
                            reader)
                }

                1 -> {
                    // body
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw JsonUtil.unexpectedNull("body", "body", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops both the unknown key and its whole
                    // value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status is checked first, so {"body":"x"} reports status as missing. A repeated key keeps
        // its last value.
        return StreamLinkErrorStatusResponse(
            status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
            body = body ?: throw JsonUtil.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: StreamLinkErrorStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("StreamLinkErrorStatusResponse").append(')')
        }
    }
}
