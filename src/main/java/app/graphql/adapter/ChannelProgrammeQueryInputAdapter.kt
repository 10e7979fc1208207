/*
 * Writes the five variables of GetBroadcastsByChannelAndProgramQuery as JSON fields, in the order
 * channel, programme, order_by, order_direction, page. Every variable is written unconditionally
 * through a non-null adapter, so none can be left out or sent as null. Reading is not supported:
 * fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.GetBroadcastsByChannelAndProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelProgrammeQueryInputAdapter : Adapter<GetBroadcastsByChannelAndProgramQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastsByChannelAndProgramQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * The JSON keys match the property names exactly, including the snake_case order_by and
     * order_direction. page goes out as a JSON number and the rest as strings.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastsByChannelAndProgramQuery) {
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
        writer.name("programme")
        StringAdapter.toJson(writer, customScalarAdapters, value.programme)
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.order_by)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.order_direction)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
