/*
 * Converts the radio_broadcasts object of GetBroadcastByIdQuery between JSON and its model; its
 * single "data" field is a list of broadcasts. RadioBroadcastsAdapter calls this adapter for the
 * nested object, and each list element in turn goes to ChannelFragmentAdapter.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioBroadcastsDataAdapter : Adapter<GetBroadcastByIdQuery.GetBroadcastByIdQueryRadioBroadcasts> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastByIdQuery.GetBroadcastByIdQueryRadioBroadcasts {
        var data: List<GetBroadcastByIdQuery.GetBroadcastByIdQueryBroadcastData>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each broadcast object so that ChannelFragmentAdapter may
                // rewind inside it. The list may be null, but its elements may not.
                0 -> data = ChannelFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent "data" field yields data = null.
        return GetBroadcastByIdQuery.GetBroadcastByIdQueryRadioBroadcasts(data = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastByIdQuery.GetBroadcastByIdQueryRadioBroadcasts) {
        writer.name("data")
        // This uses the same adapter chain as fromJson, so the JSON shape is the same on both
        // sides.
        ChannelFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
