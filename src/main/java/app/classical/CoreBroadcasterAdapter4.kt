/*
 * Converts PodcastFields.CoreBroadcaster, which holds only a nullable "name", to and from JSON.
 */
package app.classical

import app.classical.PodcastFields.CoreBroadcaster
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoreBroadcasterAdapter4: Adapter<CoreBroadcaster> {
    private val RESPONSE_NAMES = listOf("name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoreBroadcaster {
        var name: String? = null
        // A missing "name" key gives a CoreBroadcaster with a null name; the loop ends at the
        // first selectName result other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CoreBroadcaster(
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoreBroadcaster,
    ) {
        // The "name" key is always written, with JSON null when value.name is null.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
