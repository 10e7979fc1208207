/*
 * Serializes the channel, date and limit variables of the broadcasts-by-channel-and-date query as
 * name/value pairs into an object the caller has already begun. Reading is refused.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastsByChannelAndDateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Input-only adapter for [app.graphql.GetBroadcastsByChannelAndDateQuery] — never reads from server.
 */
internal object ChannelDateQueryInputAdapter : Adapter<GetBroadcastsByChannelAndDateQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastsByChannelAndDateQuery {
        // Variables only travel outward, so any attempt to parse them back fails at once.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBroadcastsByChannelAndDateQuery,
    ) {
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("date")
        StringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("limit")
        // AnyAdapter picks the JSON form of limit from its runtime type, such as a number, string,
        // list or map.
        AnyAdapter.toJson(writer, customScalarAdapters, value.limit)
    }
}
