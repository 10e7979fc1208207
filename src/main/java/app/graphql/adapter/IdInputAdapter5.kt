package app.graphql.adapter

import app.graphql.GetBroadcastItemByIdQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object IdInputAdapter5 : b_2<GetBroadcastItemByIdQuery> {
    /**
     * Always throws IllegalStateException, because this adapter only writes.
     */
    override fun a(reader: JsonReader, customScalarAdapters: w_2): GetBroadcastItemByIdQuery {
        error("Input type used in output position")
    }

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2,
        value: GetBroadcastItemByIdQuery,
    ) {
        writer.j1("id")
        // The key is "id", while the value comes from broadcastItemId.
        d_2.a.b(writer, customScalarAdapters, value.broadcastItemId)
    }
}
