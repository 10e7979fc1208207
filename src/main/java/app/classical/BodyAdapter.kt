package app.classical

import app.classical.RadioBroadcastItem.OnRadioBroadcastItemBodyText
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BodyAdapter: Adapter<OnRadioBroadcastItemBodyText> {
    private val RESPONSE_NAMES = listOf("body")
    /**
     * Matches only "body"; any other selectName result ends the loop, so a missing key yields a
     * text item with a null body.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRadioBroadcastItemBodyText {
        var body: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnRadioBroadcastItemBodyText(
            body = body
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnRadioBroadcastItemBodyText,
    ) {
        // The key string must match RESPONSE_NAMES for the output to read back.
        writer.name("body")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
    }
}
