/*
 * Serializes the four variables of the programs-by-channel query into an object the caller has
 * begun, in the order channel, order_by, order_direction, limit. Reading is refused.
 */
package app.graphql.adapter

import app.graphql.GetProgramsByChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Input-only adapter for [app.graphql.GetProgramsByChannelQuery] — never reads from server.
 */
internal object ChannelQueryInputAdapter : Adapter<GetProgramsByChannelQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProgramsByChannelQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetProgramsByChannelQuery,
    ) {
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("order_by")
        // Unlike the Optional handling in ListQueryInputAdapter, order_by and order_direction go
        // through StringAdapter, so both are always written as non-null strings.
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
        writer.name("limit")
        // AnyAdapter chooses the JSON form of limit from the value's runtime type.
        AnyAdapter.toJson(writer, customScalarAdapters, value.limit)
    }
}
