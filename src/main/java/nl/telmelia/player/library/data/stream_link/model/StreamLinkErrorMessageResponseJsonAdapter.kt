/*
 * Reads and writes StreamLinkErrorMessageResponse through Moshi as a JSON object with one required
 * string field, message. fromJson matches keys by their index in options, skips unknown keys, and
 * fails on a null or absent message. toJson refuses a null value.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.internal.Util as JsonUtil

internal class StreamLinkErrorMessageResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<StreamLinkErrorMessageResponse>() {

    /**
     * selectName returns 0 for message and -1 for any unmatched key.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("message")
    
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "message")
    
    override fun fromJson(reader: com.squareup.moshi.JsonReader): StreamLinkErrorMessageResponse {
        var message: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // message
                    message = stringAdapter.fromJson(reader)
                    // A JSON null fails here at once instead of leaving message unset, so it is
                    // reported as an unexpected null rather than as missing.
                    if (message == null) {
                        throw JsonUtil.unexpectedNull("message", "message", reader)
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
        // message is still null here only when the key never appeared; for {} this throws
        // missingProperty.
        return StreamLinkErrorMessageResponse(
            message = message ?: throw JsonUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: StreamLinkErrorMessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("StreamLinkErrorMessageResponse").append(')')
        }
    }
}
