package app.graphql.adapter

import app.graphql.GetBroadcastItemByIdQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object ResponseDataAdapter : b_2<GetBroadcastItemByIdQuery.RadioBroadcastItems> {
    private val RESPONSE_NAMES = listOf("data")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: w_2,
    ): GetBroadcastItemByIdQuery.RadioBroadcastItems {
        // data stays null when the "data" key is absent.
        var data: List<GetBroadcastItemByIdQuery.DataList?>? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                // This nesting around TypenameAdapter must match the one in b(), so change both
                // together.
                0 -> data = d_2.b(d_2.a(d_2.b(d_2.c(TypenameAdapter, true)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetBroadcastItemByIdQuery.RadioBroadcastItems(data)
    }

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2,
        value: GetBroadcastItemByIdQuery.RadioBroadcastItems,
    ) {
        writer.j1("data")
        d_2.b(d_2.a(d_2.b(d_2.c(TypenameAdapter, true))))
            .b(writer, customScalarAdapters, value.data)
    }
}
