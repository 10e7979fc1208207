package app.graphql.adapter

import app.graphql.GetBroadcastsByChannelAndDateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the broadcasts list of GetBroadcastsByChannelAndDateQuery.
 * The list items are read as buffered objects.
 */
internal object DataResponseAdapter2 : Adapter<GetBroadcastsByChannelAndDateQuery.RadioBroadcasts> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetBroadcastsByChannelAndDateQuery.RadioBroadcasts {
        var data: List<GetBroadcastsByChannelAndDateQuery.DataItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The outer nullable lets data itself be null and list() reads the array; obj(true)
                // reads each element into a buffer before handing it to TypenameFragmentAdapter2.
                0 -> data = TypenameFragmentAdapter2.obj(true).list().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GetBroadcastsByChannelAndDateQuery.RadioBroadcasts(data = data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBroadcastsByChannelAndDateQuery.RadioBroadcasts,
    ) {
        writer.name(RESPONSE_NAMES[0])
        // Writing uses the same wrapper chain as reading, so the written shape matches what
        // fromJson accepts.
        TypenameFragmentAdapter2.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
