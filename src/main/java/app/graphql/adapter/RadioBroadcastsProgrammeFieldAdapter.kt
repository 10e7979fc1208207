/*
 * Reads and writes the top level of the broadcasts-by-channel-and-programme response. Its one
 * field, radio_broadcasts, is handed to RadioBroadcastsProgrammeDataAdapter. Together the two
 * adapters turn {"radio_broadcasts": {"data": [...]}} into Data(RadioBroadcasts(list)) and back.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastsByChannelAndProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioBroadcastsProgrammeFieldAdapter : Adapter<GetBroadcastsByChannelAndProgramQuery.Data> {
    private val RESPONSE_NAMES = listOf("radio_broadcasts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastsByChannelAndProgramQuery.Data {
        var radioBroadcasts: GetBroadcastsByChannelAndProgramQuery.RadioBroadcasts? = null
        // selectName gives 0 while the next field is radio_broadcasts, and any other result ends
        // the loop, so a missing field leaves radioBroadcasts null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> radioBroadcasts = RadioBroadcastsProgrammeDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetBroadcastsByChannelAndProgramQuery.Data(radioBroadcasts = radioBroadcasts)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastsByChannelAndProgramQuery.Data) {
        // The name is written even when radioBroadcasts is null, and nullable() then writes a JSON
        // null after it.
        writer.name("radio_broadcasts")
        RadioBroadcastsProgrammeDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
