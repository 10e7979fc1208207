/*
 * Reads and writes the radio_broadcasts object of the broadcasts-by-channel-and-programme query,
 * which holds one optional data list whose items TypedRefAdapter handles.
 * RadioBroadcastsProgrammeFieldAdapter wraps this adapter in obj(), which opens and closes the
 * object. These methods therefore only see its fields.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastsByChannelAndProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioBroadcastsProgrammeDataAdapter : Adapter<GetBroadcastsByChannelAndProgramQuery.RadioBroadcasts> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastsByChannelAndProgramQuery.RadioBroadcasts {
        var data: List<GetBroadcastsByChannelAndProgramQuery.DataItem>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list itself may be null or absent, which leaves data null. Each element goes
                // through the buffered object wrapper obj(true), so every element must be a JSON
                // object.
                0 -> data = TypedRefAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetBroadcastsByChannelAndProgramQuery.RadioBroadcasts(data = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastsByChannelAndProgramQuery.RadioBroadcasts) {
        writer.name("data")
        TypedRefAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
