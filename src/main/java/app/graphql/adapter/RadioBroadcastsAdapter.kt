/*
 * Converts the top-level data object of GetBroadcastByIdQuery between JSON and its model; that
 * object holds only radio_broadcasts. The nested object goes to RadioBroadcastsDataAdapter in both
 * directions. When the field is missing or null, the result carries null.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioBroadcastsAdapter : Adapter<GetBroadcastByIdQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_broadcasts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastByIdQuery.Data {
        var radioBroadcasts: GetBroadcastByIdQuery.GetBroadcastByIdQueryRadioBroadcasts? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null before RadioBroadcastsDataAdapter would
                // see it.
                0 -> radioBroadcasts = RadioBroadcastsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetBroadcastByIdQuery.Data(radioBroadcasts = radioBroadcasts)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastByIdQuery.Data) {
        // The key is written even when the value is null, so the output always contains it.
        writer.name("radio_broadcasts")
        RadioBroadcastsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
