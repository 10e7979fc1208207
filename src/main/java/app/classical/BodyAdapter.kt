/*
 * Converts the text variant of a radio broadcast item body, a single nullable "body" string,
 * between JSON and OnRadio_broadcast_item_body_text.
 */
package app.classical

import app.classical.Radio_broadcast_item_fields.OnRadio_broadcast_item_body_text
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BodyAdapter: Adapter<OnRadio_broadcast_item_body_text> {
    private val RESPONSE_NAMES = listOf("body")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRadio_broadcast_item_body_text {
        var body: String? = null
        // A repeated "body" key overwrites the earlier value and an absent one leaves body null;
        // the loop ends at the first selectName result other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnRadio_broadcast_item_body_text(
            body = body
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnRadio_broadcast_item_body_text,
    ) {
        // The "body" key is always written, with JSON null when value.body is null.
        writer.name("body")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
    }
}
