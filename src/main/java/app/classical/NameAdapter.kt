/*
 * Converts RadioBroadcastFields.RadioPresenter2, which carries only a nullable name, to and from
 * the name key of a JSON object. The caller opens and closes the object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter : Adapter<RadioBroadcastFields.RadioPresenter2> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastFields.RadioPresenter2 {
        var name: String? = null

        // Only index 0 is handled and any other result ends the loop, so an object without name
        // gives RadioPresenter2(name = null).
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RadioBroadcastFields.RadioPresenter2(
            name = name
        )
    }

    /**
     * Always writes the name key, and writes JSON null when name is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastFields.RadioPresenter2) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
